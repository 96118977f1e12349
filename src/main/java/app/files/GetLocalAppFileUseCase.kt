/*
 * Maps a name to a File in the app's files directory; nothing on disk is created or checked.
 */
package app.files

import android.content.Context
import java.io.File

class GetLocalAppFileUseCase constructor(private val context: Context) : (String) -> File {

    override fun invoke(fileName: String): File {
        return File(context.filesDir, fileName)
    }
}
