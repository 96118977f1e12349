package logging

import android.util.Log

/**
 * Debug log of the data layer.
 */
object Logger {
    fun log(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    /** The same at a priority of its own (Log.INFO ...). */
    fun log(priority: Int, tag: String, message: String?) {
        Log.println(priority, tag, message.orEmpty())
    }
}
