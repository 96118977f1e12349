/*
 * Writes text to a named app file and reports success as a Boolean. If the existence check reports
 * the file missing, it creates the file first.
 */
package app.localfile

import app.files.AppFileCreator
import app.files.FileExistenceChecker
import app.files.FileTextReader
import app.files.FileTextWriter
import java.io.File
import java.io.IOException
import logging.AppLog

class LocalAppFileRepository(
    private val didLocalAppFileExistsUseCase: FileExistenceChecker,
    private val writeLocalAppFileUseCase: FileTextWriter,
    private val createLocalAppFileUseCase: AppFileCreator,
    val readLocalAppFileUseCase: FileTextReader,
) {

    fun writeToLocalFile(
        content: String,
        fileName: String,
    ): Boolean {
        return try {
            // Creation runs only for a missing file, so an existing file goes straight to the
            // writer.
            if (didLocalAppFileExistsUseCase(fileName).not()) {
                createLocalAppFileUseCase(fileName)
            }
            writeLocalAppFileUseCase(
                fileName = fileName,
                data = content,
            )
            return true
        } catch (ioException: IOException) {
            // Only an IOException is caught and logged with its stack trace. Any other exception
            // from the three calls reaches the caller.
            AppLog.log(
                4,
                LocalAppFileRepository::class.java.simpleName,
                ioException.stackTraceToString(),
            )
            return false
        }
    }
}
