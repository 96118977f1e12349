package explorer.viewitem

import ad.data.AdUiData
import com.google.android.gms.ads.admanager.AdManagerAdView

data class Ad(
    val adUiData: AdUiData,
    val adManagerAdView: AdManagerAdView?
) : SlideshowItem {

    // Ads are equal when their data share the same ad unit; the view is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Ad
        // Two ads with equal ad units compare equal even when their views differ.
        return adUiData.adUnit == other.adUiData.adUnit
    }

    /**
     * Hashes the ad unit alone, matching equals.
     */
    override fun hashCode(): Int = adUiData.adUnit.hashCode()
}

/** The name the adapters and mappers use for this item. */
typealias AdViewItem = Ad
