/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's start-up holder (not served by Maven Central):
 * the advertising id, the device report and the tracker that its "initSdk" event
 * (events.DispatchLambda kind 1) reads and sends through. Only the members that event calls.
 */
package sdk

class AsyncManager(
    val advertisingInfo: AdvertisingInfo,
    val deviceInfo: DeviceInfo,
    val tracker: Tracker
) {
    class AdvertisingInfo(val advertisingId: String?, val isLimitAdTrackingEnabled: Boolean)

    /** The device facts, read once when first asked for. */
    class DeviceInfo(val lazyReport: Lazy<Report>)

    data class Report(
        val androidAppId: String?,
        val kernel: String?,
        val timeZone: String?,
        val locale: String?,
        val phoneCarriers: String?,
        val platform: String,
        val systemVersion: String?,
        val systemFullName: String?,
        val systemFullVersion: String?,
        val deviceCategory: String,
        val batteryLevel: Int?,
        val screenWidthPx: Int?,
        val screenHeightPx: Int?,
        val density: Float?,
        val cores: Int?,
        val storageTotal: Long?,
        val storageFree: Long?,
        val aaid: String?,
        val isLimitAdTrackingEnabled: Boolean,
        val appVersion: String?,
        val appBuildVersion: String?,
        val sdkVersion: String
    )

    /** Sends one event with its name, its list values and its parameters. */
    fun interface Tracker {
        fun send(eventName: String, values: List<Any>, params: Map<String, Any?>)
    }
}
