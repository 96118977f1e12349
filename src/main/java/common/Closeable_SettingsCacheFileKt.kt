package common

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** Reading and closing of the crash reporter's cached settings file. */
object Closeable_SettingsCacheFileKt {
    /** The whole stream as UTF-8 text. */
    @JvmStatic
    fun readFully(stream: InputStream): String = stream.readBytes().toString(Charsets.UTF_8)

    /** Closes [closeable] when there is one, logging [message] if that fails. */
    @JvmStatic
    fun close(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
