package com.ldf.tele7.ui

import app.ui.compose3.P1
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block that CoroutineLauncher kind 1 launches: the tooltip anchor's click. */
class SuspendingSourceCoroutine(private val source: P1, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends the caller on source.show(), until the tooltip is dismissed; any result is discarded.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        source.show()
    }
}
