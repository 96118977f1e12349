package navigation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Lets view models move between screens without holding the activity: MainActivity attaches its
 * NavController, and each call is carried out there.
 */
interface Navigator {
    fun attach(activity: FragmentActivity, navController: NavController)

    fun navigate(destinationId: Int, args: Bundle? = null, options: NavOptions? = null)

    fun navigate(uri: Uri, options: NavOptions? = null)

    fun navigateUp()

    fun navigateWithDefaults(destinationId: Int, args: Bundle? = null) = navigate(destinationId, args)

    fun navigateTo(destinationId: Int, args: Bundle? = null) = navigate(destinationId, args)

    fun navigateTo(uri: Uri) = navigate(uri)

    fun navigateToUri(uri: Uri) = navigate(uri)

    fun goTo(destinationId: Int, args: Bundle? = null) = navigate(destinationId, args)

    /** Closes the current screen or sheet. */
    fun dismiss() = navigateUp()
}

/** Navigates to destinationId with the arguments and options that are given, null otherwise. */
fun navigateWithDefaults(navigator: Navigator, destinationId: Int, args: Bundle? = null, options: NavOptions? = null) =
    navigator.navigate(destinationId, args, options)
