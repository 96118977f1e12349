package callbacks

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Takes the interstitial request once InterstitialAdLoader has built it (after the APS bid, when
 * there is one) and loads the ad of that unit with it.
 */
fun interface FlowCallback {
    fun onRequestReady(adUnitId: String, request: AdManagerAdRequest, isLoading: Boolean)
}
