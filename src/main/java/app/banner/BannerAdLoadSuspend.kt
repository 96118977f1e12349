package app.banner

import app.ads.AdRequestLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import explorer.viewitem.AdItem

/**
 * Requests with this item's adUiData, passing kind 0, view, item.
 */
suspend fun AdItem.loadBannerAd(
    bh: AdManagerAdView,
) = AdRequestLoader().requestAd(
    adUiData,
    SwitchLambda(0, bh, this),
)
