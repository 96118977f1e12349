package app.banner

import app.ads.AdRequestLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import explorer.viewitem.AdViewItem

/**
 * Same request as the banner, for a slideshow's ad item.
 */
suspend fun AdViewItem.loadNativeAd(
    nah: AdManagerAdView,
) = AdRequestLoader().requestAd(
    adUiData,
) { builder -> nah.loadAd(builder.build()) }
