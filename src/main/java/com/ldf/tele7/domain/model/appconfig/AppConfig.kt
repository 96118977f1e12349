/*
 * Describes the whole app configuration as one immutable value read from JSON by Moshi; adverting
 * alone may be null, and every other property is required.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
    val adverting: Adverting?,
    val apiPath: ApiPath,
    val baseWebserviceUrl: BaseWebserviceUrl,
    val channelPacks: List<SelroDor>,
    val format: List<Format>,
    val gridFilter: List<GridFilter>,
    val highlights: List<Highlight>,
    val menu: List<Menu>,
    val replay: List<Replay>,
    val rubric: List<Rubric>,
    val scoreTele7: List<ScoreTele7>,
    val staticPages: StaticPages,
    val streaming: List<Streaming>,
    val partsBlackList: List<Format>,
    val adUnits: AdUnits,
    val forceUpdate: ForceUpdate,
    val newsletterOptins: List<NewsletterOptin>,
) {
    /**
     * Returns a copy with only the grid filters replaced, leaving the original unchanged; the
     * other properties are shared, not copied.
     */
    fun withGridFilter(gridFilter: List<GridFilter>) = copy(
        gridFilter = gridFilter
    )
}
