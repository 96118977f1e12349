/*
 * A Flow whose collect behaviour is chosen by the type tag, with data read differently for each
 * tag. Tag 0 and any unlisted value re-collect a wrapped flow through a FlowMapper, each with a
 * different mode. Tag 1 emits data as one value, tag 2 runs a builder block (the secondary
 * constructor's default), and tag 3 starts a block in its own scope coroutine. The suppressions
 * allow the internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.account.flow

import Zd.x0_2
import app.mapping.FlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class ModalFlow(
    val data: Any,
    val type: Int
) : Flow<Any?> {

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 2)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (type) {
            0 -> (data as FlowWrapper).collect(FlowMapper<Any?, Any?>(collector, 4))
            1 -> collector.emit(data)
            2 -> {
                // The builder block emits through a collector bound to the caller's context
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (data as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally, so the collector's intercepted continuation is released
                    // even when the block throws.
                    safeCollector.releaseIntercepted()
                }
            }
            3 -> suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                // Starts the collecting block undispatched in its own scope coroutine
                val scope = x0_2(continuation.context, continuation, 1)
                val result = be.m.W(scope, true, scope, de.B_2(data as ce.r_2, collector, null))
                // Returns Unit if the block finished at once; otherwise it returns the suspended
                // marker and the caller is resumed later.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> (data as FlowWrapper).collect(FlowMapper<Any?, Any?>(collector, 12))
        }
    }
}
