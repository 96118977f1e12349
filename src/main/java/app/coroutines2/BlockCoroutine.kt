package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Creates a coroutine, not yet started, that calls the block once with the receiver and passes its result to the completion
fun <R, T> blockCoroutine(r: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> {
    // Nothing runs until resume(Unit), and the first step skips the context's dispatcher.
    return block.createCoroutineUnintercepted(r, completion)
}
