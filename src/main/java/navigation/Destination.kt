package navigation

import android.os.Bundle
import G2.F_2

/**
 * A navigation target given by resource ID. args and navOptions may be null.
 */
internal data class Destination(
    val resIdRes: Int,
    val args: Bundle?,
    val navOptions: F_2?
):NavDirections
