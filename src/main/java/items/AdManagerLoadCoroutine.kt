/*
 * Loads an ad into an AdManagerAdView when invoked as a suspend function of a CoroutineScope.
 * AdRequestLoader supplies a request builder, and the callback sets the ad unit and sizes from
 * adUiData before loading the built request.
 */
package items

import app.ads.AdRequestLoader
import app.tvgrid.viewitem.AdItem
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope

class AdManagerLoadCoroutine(
    private val loader: AdItem,
    private val adView: AdManagerAdView
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        AdRequestLoader().requestAd(
            loader.adUiData,
        ) { builder ->
            adView.setAdUnitId(loader.adUiData.adUnit)
            adView.setAdSizes(*loader.adUiData.adSizes)
            adView.loadAd(builder.build())
        }
    }
}
