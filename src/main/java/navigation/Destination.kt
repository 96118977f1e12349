package navigation

import android.os.Bundle
import androidx.navigation.NavOptions

/**
 * A navigation target given by resource ID. args and navOptions may be null.
 */
internal data class Destination(
    val resIdRes: Int,
    val args: Bundle?,
    val navOptions: NavOptions?
):NavDirections
