package app.mapper

import ad.data.AdUiData
import com.google.android.gms.ads.AdSize
import explorer.viewitem.AdItem

/**
 * The ad rows of the search results: one slot for the given ad unit and sizes. The custom element
 * (the media backdoor's value, when set) goes into the "cmimedia" targeting, as the other ad rows
 * send it; the analytics names and the sizes in dp are the caller's description of the slot.
 */
class AdUiMapper {
    fun toAdUi(
        id: String,
        adUnitId: String,
        adSizes: Array<AdSize>,
        analyticsOrigin: String,
        analyticsCreation: String,
        widthDp: Int,
        defaultHeight: Int,
        adCustomElementId: String?,
    ): AdItem = AdItem(
        null,
        id,
        AdUiData(adUnitId, adSizes, null, null, mapOf("cmimedia" to adCustomElementId.orEmpty())),
    )
}
