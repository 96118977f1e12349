package app.files

import android.content.Context
import java.io.File

/**
 * Builds a File for the given name in the app's files directory; nothing is written to disk.
 */
class AppFileCreator constructor(private val context: Context) : (String) -> Unit {

    /**
     * A name containing separators resolves to a subpath of filesDir.
     */
    override fun invoke(fileName: String) {
        File(context.filesDir, fileName)
    }
}
