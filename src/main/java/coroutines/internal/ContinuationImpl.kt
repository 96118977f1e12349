/*
 * Base for compiled suspend code that carries its own coroutine context. intercepted() wraps the
 * continuation once in a DispatchedContinuation for the context's dispatcher and caches that
 * wrapper. releaseIntercepted() later waits while the reusable slot is claimed, detaches any
 * cancellable child, and replaces the cache with ReleasedContinuation.
 */
package coroutines.internal

import continuations.Continuation2
import continuations.ContinuationInterceptor
import continuations.CoroutineContext
import corecoroutines.CancellableContinuationImpl
import corecoroutines.CoroutineDispatcher
import dispatching.DispatchSymbols
import dispatching.DispatchedContinuation

internal abstract class ContinuationImpl(
    completion: Continuation2<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuation(completion) {
    /**
     * Takes the completion's context; with a null completion the context is null, and reading
     * context then throws through the non-null assertion.
     */
    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * When the context has no interceptor, the continuation caches itself, so releaseIntercepted
     * skips the dispatcher cleanup.
     */
    public fun intercepted(): Continuation2<Any?> =
        intercepted
                ?: (context[ContinuationInterceptor]?.let { DispatchedContinuation(it as CoroutineDispatcher, this) }
            ?: this)
                .also { intercepted = it }

    internal override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!
            val dispatched = intercepted as DispatchedContinuation
            val updater = DispatchedContinuation.reusableContinuationUpdater
            // Wait until the reusable continuation is no longer claimed
            while (updater.get(dispatched) === DispatchSymbols.REUSABLE_CLAIMED) {}
            (updater.get(dispatched) as? CancellableContinuationImpl)?.detachChild()
        }
        // The marker is set in every case, including when nothing was ever intercepted.
        this.intercepted = ReleasedContinuation
    }
}
