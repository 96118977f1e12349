/*
 * Holds image-loading defaults that are fixed once at class initialisation from the API level. It
 * also provides stateless helpers for closing resources, turning sizes into pixel values and
 * reading URLs.
 */
package app.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import okhttp3.Headers
import java.io.Closeable
import coil.size.Dimension
import coil.size.Scale

internal object ImageUtils {
    @JvmField
    val allowedConfigs: Array<Bitmap.Config>

    @JvmField
    val defaultConfig: Bitmap.Config

    @JvmField
    val defaultHeaders: Headers

    init {
        // From API 26 (O), RGBA_F16 is also allowed and the default becomes HARDWARE; older
        // versions use ARGB_8888 only.
        allowedConfigs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else
            arrayOf(Bitmap.Config.ARGB_8888)
        defaultConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Bitmap.Config.HARDWARE else
            Bitmap.Config.ARGB_8888
        defaultHeaders = Headers.Builder().build()
    }

    /**
     * Runtime exceptions still propagate; only checked exceptions thrown by close are swallowed.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // No-op
        }
    }

    fun getDimension(dimension: Dimension, scale: Scale): Int {
        return when (dimension) {
            is Dimension.Pixels -> dimension.px
            else -> when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Integer.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun getMimeTypeFromUrl(map: MimeTypeMap, url: String?): String? {
        if (url.isNullOrBlank()) return null
        val path = url.substringBeforeLast('#').substringBeforeLast('?')
        return map.getMimeTypeFromExtension(path.substringAfterLast('/').substringAfterLast('.', ""))
    }

    fun isAndroidAssetUri(uri: Uri): Boolean {
        return uri.getScheme() == "file" && uri.getPathSegments().firstOrNull() == "android_asset"
    }
}
