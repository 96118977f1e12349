/*
 * Carries the start destination id and optional arguments for the modal's graph.
 */
package modal

import android.os.Bundle

data class InitDestinationNavGraph(
    val startNavigationId: Int,
    val argumentForStartGraph: Bundle?,
)
