/*
 * Gives one random UUID per app install, cached in memory. The first call writes it to a file in
 * the app's files directory if needed. It then reads the file back.
 */
package app.installation

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID

object InstallationId {
    private var installationId: String? = null

    fun readInstallationId(file: File): String? {
        val input = RandomAccessFile(file, "r")
        // The buffer takes the file's full length, so the whole file content becomes the ID.
        val bytes = ByteArray(input.length().toInt())
        input.readFully(bytes)
        input.close()
        return String(bytes)
    }

    fun writeInstallationId(file: File) {
        val out = FileOutputStream(file)
        val id: String = UUID.randomUUID().toString()
        out.write(id.toByteArray())
        out.close()
    }

    @Synchronized
    fun getInstallationId(context: Context): String? {
        // The file is only touched until a read succeeds, and later calls return the cached value.
        if (installationId == null) {
            try {
                val installation = File(context.filesDir, INSTALLATION)
                if (!installation.exists()) {
                    writeInstallationId(installation)
                }
                installationId = readInstallationId(installation)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return installationId
    }

    private const val INSTALLATION = "INSTALLATION"
}
