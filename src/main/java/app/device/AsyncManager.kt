package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.util.DisplayMetrics

/** The device facts that the events carry, each read once. */
class AsyncManager(context: Context) {
    class AdvertisingInfo(val advertisingId: String?, val isLimitAdTrackingEnabled: Boolean)

    val displayMetrics: Lazy<DisplayMetrics> = lazy { context.resources.displayMetrics }

    val packageInfo: Lazy<PackageInfo?> = lazy {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    }

    /** No advertising id service runs here: no id, and ad tracking limited. */
    fun advertisingInfo(): AdvertisingInfo = AdvertisingInfo(null, true)
}
