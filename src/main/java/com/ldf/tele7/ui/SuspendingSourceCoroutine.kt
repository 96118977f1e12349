@file:OptIn(ExperimentalMaterial3Api::class)

package com.ldf.tele7.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block that CoroutineLauncher kind 1 launches: the tooltip anchor's click. */
class SuspendingSourceCoroutine(private val source: TooltipState, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends the caller on source.show(), until the tooltip is dismissed; any result is discarded.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        source.show()
    }
}
