package com.ldf.tele7.ui

import runtime.SuspendingSource

class SuspendingSourceCoroutine(private val source: SuspendingSource) {
    /**
     * Suspends the caller on source.await(); any result is discarded.
     */
    suspend operator fun invoke() {
        source.await()
    }
}
