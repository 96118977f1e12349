package systembars

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat
import com.ldf.tele7.R

/** The status bar of the settings screens: its icons' style and its colour. */
object SystemBars {
    /** Light or dark status bar icons, as the theme's resources ask (the main activity does the same). */
    fun applySystemBarStyle(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars =
            activity.resources.getBoolean(R.bool.use_light_status_bar)
    }

    fun setSystemBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = activity.getColor(colorRes)
    }
}
