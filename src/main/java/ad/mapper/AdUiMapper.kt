package ad.mapper

import ad.data.AdUiData
import com.google.android.gms.ads.AdSize

/**
 * One ad slot of a screen: its ad unit (the category), the sizes it takes and its targeting. The
 * slot's height is the layout's, not the ad request's.
 */
class AdUiMapper {
    fun mapAdUiData(
        category: String,
        sizes: Array<AdSize>,
        height: Int,
        targeting: Map<String, String?>,
    ): AdUiData = AdUiData(category, sizes, null, null, targeting)
}
