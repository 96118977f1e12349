package app.config

import android.util.Log

/** The debug log that the grid's fetches write to: a message and the data it is about. */
object DebugLog {
    fun log(message: String, data: String) {
        logging.AppLog.log(Log.DEBUG, message, data)
    }
}
