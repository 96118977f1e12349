package app.files

import android.content.Context
import android.util.Log
import app.config.AppConfig2
import app.usecase.GetStoredTvGridAllUseCase
import java.io.FileNotFoundException

class FileTextWriter constructor(private val context: Context) : (String, String) -> Boolean {

    fun writeText(fileName: String, data: String): Boolean {
        return try {
            // MODE_PRIVATE replaces any existing content rather than appending.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                // Kotlin's toByteArray encodes as UTF-8.
                it.write(data.toByteArray())
            }
            true
        } catch (e: FileNotFoundException) {
            AppConfig2.log(
                Log.INFO,
                FileTextWriter::class.java.simpleName,
                GetStoredTvGridAllUseCase.toLogMessage(e)
            )
            false
        }
    }

    override fun invoke(fileName: String, data: String): Boolean {
        return writeText(fileName, data)
    }
}
