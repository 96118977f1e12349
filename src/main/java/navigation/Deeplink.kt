package navigation

import android.net.Uri
import G2.F_2

/**
 * A navigation target given by URI. navOptions may be null.
 */
internal data class Deeplink(
    val uri: Uri,
    val navOptions: F_2?
) : NavDirections
