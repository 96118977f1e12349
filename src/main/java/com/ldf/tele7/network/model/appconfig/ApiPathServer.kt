/*
 * Holds one string per key of a JSON object, decoded by Moshi. Keys written in snake_case map to
 * camelCase properties through @Json names, and the rest (config, home, news, program) match by
 * property name. Nothing here reads or combines the values, so any use of them happens where an
 * instance is consumed.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's codegen builds the adapter for this class, so parsing
 * relies on that processor. Every property is a non-null String without a default, so a missing or
 * null key fails parsing. Keys not listed here are skipped. A new property needs a default value
 * to stay optional.
 */
@JsonClass(generateAdapter = true)
data class ApiPathServer(
    val config: String,
    @Json(name = "grid_all") val gridAll: String,
    @Json(name = "grid_now") val gridNow: String,
    @Json(name = "grid_primetime") val gridPrimetime: String,
    val home: String,
    @Json(name = "home_replay") val homeReplay: String,
    @Json(name = "home_replay_catalog") val homeReplayCatalog: String,
    @Json(name = "home_streaming") val homeStreaming: String,
    @Json(name = "home_streaming_catalog") val homeStreamingCatalog: String,
    @Json(name = "last_news") val lastNews: String,
    @Json(name = "last_replay") val lastReplay: String,
    @Json(name = "last_streaming") val lastStreaming: String,
    val news: String,
    @Json(name = "news_rubric") val newsRubric: String,
    val program: String,
    @Json(name = "replay_catalog") val replayCatalog: String,
    @Json(name = "replay_format") val replayFormat: String,
    @Json(name = "replay_format_genre") val replayFormatGenre: String,
    @Json(name = "replay_catalog_format") val replayCatalogFormat: String,
    @Json(name = "replay_catalog_format_genre") val replayCatalogFormatGenre: String,
    @Json(name = "replay_extra") val replayExtra: String,
    @Json(name = "search_news") val searchNews: String,
    @Json(name = "search_program") val searchProgram: String,
    @Json(name = "streaming_catalog") val streamingCatalog: String,
    @Json(name = "streaming_format") val streamingFormat: String,
    @Json(name = "streaming_format_genre") val streamingFormatGenre: String,
    @Json(name = "streaming_catalog_format") val streamingCatalogFormat: String,
    @Json(name = "streaming_catalog_format_genre") val streamingCatalogFormatGenre: String,
    @Json(name = "streaming_catalog_highlights") val streamingCatalogHighlights: String,
    @Json(name = "streaming_highlights") val streamingHighlights: String,
    @Json(name = "webview_news") val webviewNews: String,
)
