package app.explorer.mapping2

import android.content.Context

/** The device's screen, as the explorer's layout rules read it. */
class ScreenProvider(private val context: Context) {
    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels
}
