/*
 * Reads the secure setting navigation_mode, which counts as 0 when absent. Value 2 counts as
 * gesture navigation, and so does 3 on one manufacturer's devices.
 */
package app.ui.support

import android.app.Activity
import android.os.Build
import android.provider.Settings

object ComposeHelpers {

    fun isGestureNavigationEnabled(activity: Activity): Boolean {
        val navMode = Settings.Secure.getInt(activity.contentResolver, "navigation_mode", 0)
        return if (Build.MANUFACTURER == "samsung" && navMode == 3) true else {
            navMode == 2
        }
    }
}
