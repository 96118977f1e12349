/*
 * Models the root app configuration response, which Moshi maps field by field from a JSON object.
 * @Json gives the wire key where it differs from the property name, so "parts_blacklist" fills
 * unwantedPartList, while scoreTele7 is read from the key "scoreTele7".
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.RubricServer

/**
 * Only adverting and newsletterOptins are nullable, so they may be absent or null. Every other key
 * must be present with a non-null value, or parsing fails, as it does in ApiPathServerJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class AppConfigServer(
    val adverting: AdvertingServer?,
    @Json(name = "api_path") val apiPath: ApiPathServer,
    @Json(name = "base_webservices_url") val baseWebserviceUrl: BaseWebservicesUrlServer,
    @Json(name = "channel_packs") val channelPacks: List<SelroDorServer>,
    val format: List<FormatServer>,
    @Json(name = "grid_filters") val gridFilter: List<GridFilterServer>,
    val highlights: List<HighlightServer>,
    val menu: List<MenuServer>,
    val replay: List<ReplayServer>,
    val rubric: List<RubricServer>,
    val scoreTele7: List<ScoreTele7Server>,
    @Json(name = "static_pages") val staticPages: StaticPagesServer,
    val streaming: List<StreamingServer>,
    @Json(name = "parts_blacklist") val unwantedPartList: PartsUnwantedListServer,
    @Json(name = "ad_units") val adUnits: AdUnitsServer,
    @Json(name = "force_update") val forceUpdate: ForceUpdateServer,
    @Json(name = "newsletter_optins") val newsletterOptins: List<NewsletterOptinServer>?
)
