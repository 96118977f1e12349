/*
 * Holds the required path strings of the app configuration, with one constructor property per
 * path, plus read-only aliases that return some of those paths under other names. The aliases are
 * computed getters with no backing field, so each always returns the property it mirrors; for
 * example, baseUrl returns gridAll.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPath(
  val config: String,
  val gridAll: String,
  val gridNow: String,
  val gridPrimetime: String,
  val home: String,
  val homeReplay: String,
  val homeReplayCatalog: String,
  val homeStreaming: String,
  val homeStreamingCatalog: String,
  val lastNews: String,
  val lastReplay: String,
  val lastStreaming: String,
  val news: String,
  val newsRubric: String,
  val program: String,
  val replayCatalog: String,
  val replayFormat: String,
  val replayFormatGenre: String,
  val replayCatalogFormat: String,
  val replayCatalogFormatGenre: String,
  val replayExtra: String,
  val searchNews: String,
  val searchProgram: String,
  val streamingCatalog: String,
  val streamingFormat: String,
  val streamingFormatGenre: String,
  val streamingCatalogFormat: String,
  val streamingCatalogFormatGenre: String,
  val streamingCatalogHighlights: String,
  val streamingHighlights: String,
  val webviewNews: String
) {
  // The names that the URL builders read some paths under.
  val baseUrl: String get() = gridAll
  /**
   * These getters sit outside the constructor, so the data class's equals, hashCode, copy and
   * toString ignore them.
   */
  val detailProgramPath: String get() = program
  val searchPath: String get() = searchProgram
  val searchNewsPath: String get() = searchNews
  val articleUrlTemplate: String get() = news
}
