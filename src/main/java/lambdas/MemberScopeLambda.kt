/*
 * Looks up the members called fqName in the given MemberScope. A caseIndex of 0 returns
 * contributed functions with the FROM_BUILTINS location, and any other index returns contributed
 * variables with WHEN_GET_SUPER_MEMBERS.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class MemberScopeLambda(
    val fqName: Name,
    val caseIndex: Int,
) : Lambda<Any?>(1), (MemberScope) -> Any? {
    override fun invoke(scope: MemberScope): Any? = when (caseIndex) {
        0 -> scope.getContributedFunctions(fqName, NoLookupLocation.FROM_BUILTINS)
        else -> scope.getContributedVariables(fqName, NoLookupLocation.WHEN_GET_SUPER_MEMBERS)
    }
}
