/*
 * Tells whether a name resolves, through GetLocalAppFileUseCase, to an existing entry in the app's
 * files directory that is not a directory; invoking the object calls isFileExisting.
 */
package app.files

import java.io.File

class FileExistenceChecker constructor(private val getLocalAppFileUseCase: GetLocalAppFileUseCase) :
    (String) -> Boolean {
    fun isFileExisting(fileName: String): Boolean {
        val newFile: File = getLocalAppFileUseCase(fileName)
        return newFile.exists() && newFile.isDirectory.not()
    }

    override fun invoke(fileName: String): Boolean {
        return isFileExisting(fileName)
    }
}
