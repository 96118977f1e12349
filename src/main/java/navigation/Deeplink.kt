/*
 * Navigation direction that carries a URI to open, plus optional NavOptions.
 */
package navigation

import android.net.Uri
import androidx.navigation.NavOptions

internal data class Deeplink(
    val uri: Uri,
    val navOptions: NavOptions?
) : NavDirections
