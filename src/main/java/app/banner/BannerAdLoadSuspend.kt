package app.banner

import app.ads.AdRequestLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import explorer.viewitem.AdItem

/**
 * Requests with this item's adUiData; the built request loads into the view.
 */
suspend fun AdItem.loadBannerAd(
    bh: AdManagerAdView,
) = AdRequestLoader().requestAd(
    adUiData,
) { builder -> bh.loadAd(builder.build()) }
