/*
 * Packs five two-argument actions into one function object whose branch is fixed by caseIndex at
 * construction. invoke casts capturedValue to the type that branch needs: flushing an
 * EventTracker, sending an initSdk device report through an AsyncManager, or running Compose
 * content with the composer in p0 and change flags in p1. Callers must pair caseIndex with a
 * matching captured value, and every handled branch returns Unit.
 */
package events

import android.os.Build
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import i0.O
import i0.R
import i0.S
import i0.T
import i0.b0
import i0.k
import i0.l0
import i0.p
import kotlin.jvm.internal.Lambda
import sdk.AsyncManager
import app.tracking2.EventTracker
import util.MapUtils

/** Two-argument function whose body is selected by [caseIndex]. */
class DispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; values 0 to 4 are handled and any other value throws
     * UnsupportedOperationException when invoked.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Receiver for the selected branch: EventTracker for 0, AsyncManager for 1, a List of
     * two-argument functions for 2, AbstractComposeView for 3 and ComposeView for 4.
     */
    @JvmField
    val capturedValue: Any?

    constructor(unused: Int, caseIndex: Int, capturedValue: Any?) : super(2) {
        // The leading Int is ignored, so the result matches what the two-argument constructor
        // builds.
        this.caseIndex = caseIndex
        this.capturedValue = capturedValue
    }

    constructor(capturedValue: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.capturedValue = capturedValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Each case casts capturedValue, p0 and p1 to the types it expects, so a caseIndex paired
        // with the wrong value fails with ClassCastException.
        when (caseIndex) {
            0 -> {
                EventTracker.flushPendingEvents(capturedValue as EventTracker)
                return Unit
            }

            1 -> {
                val asyncManager = capturedValue as AsyncManager
                // The advertising flag and id are read from advertisingInfo at call time and
                // replace those two fields of the lazily obtained report; every other field comes
                // from that report.
                val isLimitAdTrackingEnabled = asyncManager.advertisingInfo.isLimitAdTrackingEnabled
                val report = asyncManager.deviceInfo.lazyReport.value.copy(
                    isLimitAdTrackingEnabled = isLimitAdTrackingEnabled,
                    aaid = asyncManager.advertisingInfo.advertisingId
                )
                // LinkedHashMap keeps insertion order, so the keys reach send in the order written
                // here.
                val params = LinkedHashMap<String, Any?>()
                MapUtils.putValue(params, "ope_android_app_id", report.androidAppId)
                MapUtils.putValue(params, "kernel", report.kernel)
                MapUtils.putValue(params, "time_zone", report.timeZone)
                MapUtils.putValue(params, "locale", report.locale)
                MapUtils.putValue(params, "phone_carriers", report.phoneCarriers)
                params["platform"] = report.platform
                // Brand and model come from android.os.Build, not from the report.
                MapUtils.putValue(params, "brand_name", Build.BRAND)
                MapUtils.putValue(params, "device_model", Build.MODEL)
                MapUtils.putValue(params, "system_version", report.systemVersion)
                MapUtils.putValue(params, "system_full_name", report.systemFullName)
                MapUtils.putValue(params, "system_full_version", report.systemFullVersion)
                params["device_category"] = report.deviceCategory
                MapUtils.putValue(params, "battery_level", report.batteryLevel)
                MapUtils.putValue(params, "screen_width_px", report.screenWidthPx)
                MapUtils.putValue(params, "screen_height_px", report.screenHeightPx)
                MapUtils.putValue(params, "density", report.density)
                MapUtils.putValue(params, "cores", report.cores)
                MapUtils.putValue(params, "storage_total", report.storageTotal)
                MapUtils.putValue(params, "storage_free", report.storageFree)
                // rooted and system_name are constants rather than report values.
                params["rooted"] = false
                MapUtils.putValue(params, "aaid", report.aaid)
                params["is_limit_ad_tracking_enabled"] = report.isLimitAdTrackingEnabled
                params["system_name"] = "Android"
                MapUtils.putValue(params, "ope_app_version", report.appVersion)
                MapUtils.putValue(params, "app_build_version", report.appBuildVersion)
                params["sdk_version"] = report.sdkVersion
                asyncManager.tracker.send("initSdk", emptyList<Any>(), params)
                return Unit
            }

            2 -> {
                val composer = p0 as i0.r_2
                val changed = (p1 as Number).toInt()
                // The flag test uses the low two bits of changed: changed = 2 passes 0 and false,
                // changed = 3 passes 1 and true, and changed = 0 passes 0 and true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val contents = capturedValue as List<*>
                    val size = contents.size
                    for (index in 0 until size) {
                        // Each element must be a two-argument function; it is invoked with this
                        // composer and 0 after the setup calls below.
                        val content = contents[index] as Function2<Any?, Any?, Any?>
                        val compositeKeyHash = composer.T.hashCode()
                        val factory = W0.g_2.c
                        composer.b0()
                        // Exactly one of k(factory) and l0() runs for each element, chosen by S,
                        // and p(true) follows the element's content.
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.l0()
                        }
                        i0.s_2.w(composer, compositeKeyHash, W0.g_2.j)
                        content.invoke(composer, 0)
                        composer.p(true)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }

            3 -> {
                val composer = p0 as i0.r_2
                val changed = (p1 as Number).toInt()
                // This is the same two-bit test as case 2; the view's content function runs with
                // changed 0 only when it passes.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    (capturedValue as AbstractComposeView).a(composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }

            4 -> {
                (capturedValue as ComposeView).a(p0 as i0.m, i0.s_2.H(1))
                return Unit
            }

            // The other cases are in DispatchLambdaParts.kt, out of the build.
            else -> throw UnsupportedOperationException("DispatchLambda case $caseIndex is out of the build")
        }
    }
}

/** A compose view's Content under its shrunk name. */
private fun AbstractComposeView.a(composer: Composer, changed: Int) = ComposeViewContent.a(this, composer, changed)
