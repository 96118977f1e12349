package app.resources

import android.content.Context

/** The size of the screen the program runs on, for code that lays out by it. */
class ScreenProvider(private val context: Context) {
    /** The display's current width in pixels. */
    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels
}
