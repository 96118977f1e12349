/*
 * Continuation state for ComposeScreens.awaitLifecycleState. It stores the resume label, the last
 * result and two saved values, and on resumption it re-enters that function with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.util

import androidx.lifecycle.q_2
import app.ui.compose2.ComposeScreens
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.A_2

internal class SuspendStateContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var ref: A_2? = null
    var lifecycleOwner: q_2? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit of label, keeping its other bits, before re-entering
        // awaitLifecycleState.
        this.label = (this.label or Int.MIN_VALUE)
        return ComposeScreens.awaitLifecycleState(null, this)
    }
}
