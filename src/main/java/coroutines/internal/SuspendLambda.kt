/*
 * Base for suspend lambdas. It takes context and interception from ContinuationImpl, exposes its
 * arity, and prints as a lambda signature while it has no completion.
 */
package coroutines.internal

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import continuations.Continuation2

internal abstract class SuspendLambda(public override val arity: Int, completion: Continuation2<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {
    public override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
