/*
 * Passes the collector to a.c and then invokes b with a wrapped collector; if a.c throws, d gets
 * the error wrapped in m0_2 along with b, and the error is rethrown.
 */
package ce

import action.CompletionAction
import de.F_2
import app.account.flow.FlowWrapper
import kotlin.coroutines.coroutineContext

class u_2(
    @JvmField val a: FlowWrapper,
    @JvmField val b: CompletionAction
) : i_2 {

    override suspend fun c(collector: j_2) {
        try {
            a.c(collector)
        } catch (e: Throwable) {
            d(m0_2(e), b, e)
            throw e
        }
        // Normal completion: the action runs with a safe collector
        val safeCollector = F_2(collector, coroutineContext)
        try {
            b.invoke(safeCollector, null)
        } finally {
            // Runs even when b throws.
            safeCollector.releaseIntercepted()
        }
    }
}
