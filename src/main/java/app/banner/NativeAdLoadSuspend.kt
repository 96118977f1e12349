package app.banner

import app.ads.AdRequestLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import explorer.viewitem.AdViewItem

/**
 * Same request as the banner, but passing kind 1 instead.
 */
suspend fun AdViewItem.loadNativeAd(
    nah: AdManagerAdView,
) = AdRequestLoader().requestAd(
    adUiData,
    SwitchLambda(1, nah, this),
)
