package logging

import android.util.Log

/**
 * The program's log: writes each message to logcat at the given priority (android.util.Log's
 * levels) under the given tag.
 */
object AppLog {
    fun log(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }
}
