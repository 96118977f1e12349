/*
 * Groups unrelated framework callbacks in one class with no fields, so each works only on its
 * arguments. They fit view padding to system insets, create SHA-256 digest holders, point media
 * readers at an asset file descriptor, size a card's shadow padding and build a loader for remote
 * URLs. The companion holds the static helpers: parse delegates to createDefaultPolicy, fileToPath
 * to createPath, and interpolate maps a float through a lookup table.
 */
package app.util2

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.work.n_2
import cardhost.CardHost
import cardview.ElevatedCard
import cardview.RoundedBackgroundDrawable
import cardview.ShadowPadding
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import featureflags.FeatureFlagValues
import insets.PrivacyIndex
import insets.RelativePadding
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign
import modelloading.DataLoader
import modelloading.DelegatingLoader
import modelloading.LoaderFactory
import modelloading.LoaderRegistry
import modelloading.RemoteUrl
import org.json.JSONObject
import pathinternal.PathParsing
import pathio.ByteSeq
import pathio.FsPath
import pathio.WriteBuffer
import pools.PoolFactory
import settings.SettingsParser
import settings.SettingsSnapshot
import video.MediaSourceInitializer
import windowinsets.SystemInsets

class MediaHelper: SettingsParser, PoolFactory, Continuation<Any?, Any?>, LoaderFactory, MediaSourceInitializer, PrivacyIndex {
    override fun onApplyWindowInsets(view: View, e: SystemInsets, viewState: RelativePadding): SystemInsets {
        // Insets are added onto the stored relative padding. Bottom is added directly, and left
        // and right become start and end by layout direction, so in RTL the right inset becomes
        // start; top stays unchanged and the insets are returned as given.
        viewState.bottom+=e.bottom()
        val isLtr=view.layoutDirection!=View.LAYOUT_DIRECTION_RTL
        val eLeft=e.left()
        val eRight=e.right()
        viewState.start+=if (isLtr) eLeft else eRight
        viewState.end+=if (isLtr) eRight else eLeft
        view.setPaddingRelative(viewState.start, viewState.top, viewState.end, viewState.bottom)
        return e
    }
    override fun create (): Any{
        try{
            // A missing SHA-256 algorithm is rethrown unchecked, since create declares no checked
            // exception.
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        }catch (e: NoSuchAlgorithmException){
            throw RuntimeException(e)
        }
    }
    override fun parse(timeProvider: MediaHelper, obj: JSONObject): SettingsSnapshot {
        // The JSON is ignored and the fixed default policy is returned.
        return MediaHelper.createDefaultPolicy(timeProvider)
    }

    @Throws(IOException::class)
    override fun initializeExtractor(mediaExtractor: MediaExtractor, obj: Any) {
        // obj must be an AssetFileDescriptor or the cast throws; its offset and length limit
        // reading to the asset's region of the descriptor.
        mediaExtractor.setDataSource((obj as AssetFileDescriptor).fileDescriptor, obj.startOffset, obj.length)
    }
    override fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any) {

        mediaMetadataRetriever.setDataSource((obj as AssetFileDescriptor).fileDescriptor, obj.startOffset, obj.length)
    }
    fun updateMaxElevation(host: CardHost, f: Float) {

        val background = host.background as RoundedBackgroundDrawable
        val card = host.card as ElevatedCard
        val useCompatPadding: Boolean = card.getUseCompatPadding()
        val preventCornerOverlap: Boolean = card.getPreventCornerOverlap()
        // Bounds are recomputed and a redraw requested only when the padding or either inset flag
        // differs from what the drawable holds.
        if (
            f != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = f
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding no shadow space is reserved. Otherwise the horizontal and
        // vertical shadow extents are rounded up, e.g. 2.3 becomes 3, and each is applied to both
        // opposite sides.
        if (!card.getUseCompatPadding()) {
            k@ host.setShadowPadding(0, 0, 0, 0)
        } else {
            val current = host.background as RoundedBackgroundDrawable
            val e: Float = current.padding
            val a: Float = current.radius
            val i3 = Math.ceil(ShadowPadding.horizontal(e, a, card.getPreventCornerOverlap()).toDouble()).toInt()
            val i4 = Math.ceil(ShadowPadding.vertical(e, a, card.getPreventCornerOverlap()).toDouble()).toInt()
            host.setShadowPadding(i3, i4, i3, i4)
        }
    }

    override fun build(registry: LoaderRegistry): DataLoader {
       return DelegatingLoader(registry.build(RemoteUrl::class.java, InputStream::class.java), 1)
    }
    override fun then(task: Task<Any?>): Any? {
        return null
    }
    companion object {
        // Piecewise-linear lookup of value in xList, mapped onto yList; the sign of value is kept
        @JvmStatic
        fun interpolate(value: Float, xList: FloatArray, yList: FloatArray): Float {
            val absValue = abs(value)
            val signum = sign(value)
            // Requires xList sorted ascending and not empty, with yList at least as long. With
            // xList [1, 3] and yList [10, 30], value -2 has no exact match and insertion point 1,
            // so i1 = 0, t = (2 - 1) / (3 - 1) = 0.5 and the result is (10 + 10) * -1 = -20.
            val i = Arrays.binarySearch(xList, absValue)
            if (i >= 0) {
                return yList[i] * signum
            }
            // No exact match: recover the insertion point from the search result
            val indexDiff = i + 1
            val abs2 = -indexDiff
            val i1 = abs2 - 1
            // Past the last x, the line from the origin through the last point is extended: value
            // 5 gives 30 / 3 * 5 = 50, and multiplying by value keeps its sign.
            if (i1 >= xList.size - 1) {
                val x = xList[xList.size - 1]
                val y = yList[xList.size - 1]
                return if (x == 0f) 0f else y / x * value
            }
            val x0: Float
            val x1: Float
            val y0: Float
            val y1: Float
            // Below the first x the segment starts at the origin, so value 0.5 gives 5.
            if (i1 == -1) {
                x0 = 0f
                x1 = xList[0]
                y0 = 0f
                y1 = yList[0]
            } else {
                x0 = xList[i1]
                x1 = xList[abs2]
                y0 = yList[i1]
                y1 = yList[abs2]
            }
            // Equal x values would divide by zero, so t falls back to 0; clamping keeps t within
            // the segment.
            val delta = if (x0 == x1) 0f else (absValue - x0) / (x1 - x0)
            val t = delta.coerceAtLeast(0f).coerceAtMost(1f)
            return (y0 + t * (y1 - y0)) * signum
        }
        @JvmStatic
        fun fileToPath(file: File): FsPath {
            val separator: String = FsPath.directorySeparator
            val uri=file.toString()
            return createPath(uri, false)
        }

        @JvmStatic
        fun createDefaultPolicy(timeProvider: MediaHelper): SettingsSnapshot {
            // The expiry is one hour (3600000 ms) after the current time; the other values are
            // fixed.
            return SettingsSnapshot(System.currentTimeMillis() + 3600000, n_2(8),  FeatureFlagValues(true, false, false), 10.0, 1.2, 60);
        }
        @JvmStatic
        fun createPath( rawString: String, normalized: Boolean): FsPath {
            val separator: ByteSeq = PathParsing.separator

            val buffer = WriteBuffer()
            buffer.writeText(rawString)
            return PathParsing.bufferToPath(buffer, normalized)
        }

    }

}
