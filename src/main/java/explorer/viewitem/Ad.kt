package explorer.viewitem

import ad.data.AdUiData
import com.google.android.gms.ads.admanager.AdManagerAdView

data class Ad(
    val adUiData: AdUiData,
    val adManagerAdView: AdManagerAdView
) : SlideshowItem {

    // Ads are equal when their data share the same id; the view is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Ad
        // Two ads with equal ids compare equal even when their views differ.
        return adUiData.id == other.adUiData.id
    }

    /**
     * Hashes the id alone, matching equals.
     */
    override fun hashCode(): Int = adUiData.id.hashCode()
}

/** The name the adapters and mappers use for this item. */
typealias AdViewItem = Ad
