@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.common

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import navigation.Navigator

/**
 * The UI helpers that the screens call: resource reads for the compiled screens (explicit
 * composer) and the navigation shortcuts of the view models.
 */
object UiHelpers {

    /** The colour of a resource, as a packed colour value. */
    @JvmStatic
    fun colorResource(composer: Composer, id: Int): Long =
        Color(ContextCompat.getColor(composer.consume(LocalContext), id)).value.toLong()

    /** The colour of a resource, as a packed colour value. */
    @JvmStatic
    fun getColorFromResource(composer: Composer, id: Int): Long = colorResource(composer, id)

    @JvmStatic
    fun navigateWithDefaults(navigator: Navigator, destinationId: Int, args: Bundle? = null) =
        navigation.navigateWithDefaults(navigator, destinationId, args)

    @JvmStatic
    fun navigateTo(navigator: Navigator, destinationId: Int, args: Bundle? = null, navOptions: NavOptions? = null) =
        navigator.navigate(destinationId, args, navOptions)

    @JvmStatic
    fun navigateToUri(navigator: Navigator, uri: Uri) = navigator.navigate(uri)
}
