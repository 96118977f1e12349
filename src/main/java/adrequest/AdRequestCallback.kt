package adrequest

import callbacks.FlowCallback
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Receives the interstitial's request builder from AdRequestLoader, with the slot's targeting
 * added, and hands the built request on to the caller's callback with the ad unit.
 */
class AdRequestCallback(
    private val callback: FlowCallback,
    private val isLoading: Boolean,
    private val adUnitId: String,
) : (AdManagerAdRequest.Builder) -> Unit {
    override fun invoke(builder: AdManagerAdRequest.Builder) {
        callback.onRequestReady(adUnitId, builder.build(), isLoading)
    }
}
