package navigation

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * A navigation target given by resource ID. args and navOptions may be null. A safe one is
 * dropped when the graph knows no such action or destination.
 */
internal data class Destination(
    val resIdRes: Int,
    val args: Bundle?,
    val navOptions: NavOptions?,
    val safe: Boolean = false,
):NavDirections
