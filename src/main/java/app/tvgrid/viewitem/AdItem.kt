/*
 * Grid entry for an ad, holding a nullable ad view, its UI data and a changing flag. Two items
 * with different view instances but the same flag and data compare equal, yet toString still
 * prints the view.
 */
package app.tvgrid.viewitem

import ad.data.AdUiData
import com.google.android.gms.ads.admanager.AdManagerAdView

data class AdItem(
    val isChanging: Boolean,
    val adView: AdManagerAdView?,
    val adUiData: AdUiData
) : GridItem, PayloadAttachment {

    // the ad view is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdItem

        if (isChanging != other.isChanging) return false
        if (adUiData != other.adUiData) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal items always hash alike.
        var result = isChanging.hashCode()
        result = 31 * result + adUiData.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ad(isChanging=$isChanging, adView=$adView, adUiData=$adUiData)"
    }
}
