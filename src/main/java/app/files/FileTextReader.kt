/*
 * Reads a whole private app file as text; invoking the object calls readText.
 */
package app.files

import android.content.Context
import android.util.Log
import java.io.FileNotFoundException
import logging.AppLog

class FileTextReader constructor(private val context: Context) : (String) -> String {

    fun readText(fileName: String): String {
        return try {
            context.openFileInput(fileName).bufferedReader().use {
                it.readText()
            }
        } catch (e: FileNotFoundException) {
            AppLog.log(
                Log.INFO,
                FileTextReader::class.java.simpleName,
                e.stackTraceToString()
            )
            ""
        }
    }

    override fun invoke(fileName: String): String {
        return readText(fileName)
    }
}
