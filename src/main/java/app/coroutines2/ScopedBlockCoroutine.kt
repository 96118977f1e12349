package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Same as blockCoroutine, for a completion that carries its own coroutine context
fun <R, T> scopedBlockCoroutine(r: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> {
    // Same call as blockCoroutine; resuming starts the block on the calling thread.
    return block.createCoroutineUnintercepted(r, completion)
}
