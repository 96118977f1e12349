/*
 * Writes a string to a private app file and reports success as a Boolean; invoking the object
 * calls writeText.
 */
package app.files

import android.content.Context
import android.util.Log
import java.io.FileNotFoundException
import logging.AppLog

class FileTextWriter constructor(private val context: Context) : (String, String) -> Boolean {

    fun writeText(fileName: String, data: String): Boolean {
        return try {
            // MODE_PRIVATE replaces any existing content instead of appending, and use closes the
            // stream even if writing throws.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                // toByteArray encodes the text as UTF-8.
                it.write(data.toByteArray())
            }
            true
        } catch (e: FileNotFoundException) {
            AppLog.log(
                Log.INFO,
                FileTextWriter::class.java.simpleName,
                e.stackTraceToString()
            )
            // Only FileNotFoundException becomes false; it is logged at INFO first.
            false
        }
    }

    override fun invoke(fileName: String, data: String): Boolean {
        return writeText(fileName, data)
    }
}
