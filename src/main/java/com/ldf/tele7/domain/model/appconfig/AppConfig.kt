package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * Moshi builds this adapter. Only adverting may be null or absent. Every other property is
 * required.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
    val adverting: Adverting?,
    val apiPath: ApiPath,
    val baseWebserviceUrl: BaseWebserviceUrl,
    val channelPacks: List<*>,
    val format: List<*>,
    val gridFilter: List<*>,
    val highlights: List<*>,
    val menu: List<*>,
    val replay: List<*>,
    val rubric: List<*>,
    val scoreTele7: List<*>,
    val staticPages: StaticPages,
    val streaming: List<*>,
    val partsBlackList: List<*>,
    val adUnits: AdUnits,
    val forceUpdate: ForceUpdate,
    val newsletterOptins: List<*>,
) {
    /**
     * Returns a new AppConfig in which only gridFilter differs. This instance stays unchanged.
     */
    fun withGridFilter(gridFilter: ArrayList<*>) = copy(
        gridFilter = gridFilter
    )
}
