/*
 * Base for compiled lambdas built on a continuation; while no completion is attached, toString
 * renders the lambda's signature instead of the continuation description.
 */
package coroutines.internal

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import continuations.Continuation2

internal abstract class Lambda(public final override val arity: Int, completion: Continuation2<Any?>?) :
    BaseContinuation2(completion), FunctionBase<Any?> {

    public final override fun toString(): String {
        if (completion != null) return super.toString()
        return Reflection.renderLambdaToString(this)
    }
}
