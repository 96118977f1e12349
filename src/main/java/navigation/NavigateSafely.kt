package navigation

import android.os.Bundle

/**
 * Navigates to destinationId with args, leaving it be when the graph knows no such destination (a
 * screen that this build doesn't have).
 */
@JvmName("navigateSafelyWith")
fun navigateSafely(navigator: Navigator, destinationId: Int, args: Bundle? = null) = navigator.navigateSafely(destinationId, args)

/** Navigates to destinationId with args, leaving it be when the graph knows no such destination. */
fun Navigator.navigateSafely(destinationId: Int, args: Bundle? = null) {
    if (this is NavigatorImpl) navigateSafely(destinationId, args) else navigate(destinationId, args)
}
