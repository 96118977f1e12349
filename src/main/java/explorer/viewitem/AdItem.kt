package explorer.viewitem

import com.google.android.gms.ads.admanager.AdManagerAdView
import ad.data.AdUiData

data class AdItem(
    val adManagerAdView: AdManagerAdView?,
    override val id: String,
    val adUiData: AdUiData,
) : BlockItem {
    // The ad view is left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AdItem
        if (id != other.id) return false
        // Only the id and the ad unit are compared, so other AdUiData fields never affect equality or hash.
        if (adUiData.adUnit != other.adUiData.adUnit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + adUiData.adUnit.hashCode()
        return result
    }

    /**
     * Unlike equals, this also prints the ad view.
     */
    override fun toString(): String =
        "Ad(id=$id, adManagerAdView=$adManagerAdView, adUiData=$adUiData)"
}
