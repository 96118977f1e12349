package logging

import android.util.Log

/**
 * Debug log of the data layer.
 */
object Logger {
    fun log(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }
}
