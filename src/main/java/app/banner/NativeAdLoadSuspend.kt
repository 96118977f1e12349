package app.banner

import app.ads.AdRequestLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import explorer.viewitem.AdViewItem
import kotlinx.coroutines.CoroutineScope

/**
 * Same request as the banner, for a slideshow's ad item.
 */
suspend fun AdViewItem.loadNativeAd(
    nah: AdManagerAdView,
) = AdRequestLoader().requestAd(
    adUiData,
) { builder -> nah.loadAd(builder.build()) }

/** The load of a slideshow's ad item into its view, as the block a coroutine launcher runs. */
@Suppress("UNUSED_PARAMETER")
fun NativeAdLoadSuspend(item: AdViewItem, adView: AdManagerAdView, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { item.loadNativeAd(adView) }
