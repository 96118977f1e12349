/* Stand-in for a shrunk kotlinx.coroutines flow operator (a0_2.j) whose real operator can't be told from its one caller, the last replays' search text (app.dallevex.SearchTextCollector): the flow passes through unchanged. */
package coroutine

import kotlinx.coroutines.flow.Flow

object a0_2 {
    @JvmStatic
    fun <T> j(flow: Flow<T>): Flow<T> = flow
}
