/*
 * Converts the app configuration's table of API path strings between JSON and ApiPathServer
 * objects, using Moshi's streaming reader and writer. Reading matches each key against a fixed
 * list of 31 snake_case names and parses its value with one shared String adapter. Each value is
 * held in a local until the object closes, and only then is ApiPathServer built, so a key that is
 * absent or explicitly null fails the whole read. Writing emits the same 31 keys in the same
 * order, so anything toJson produces can be read back by fromJson. Keys outside the list are
 * skipped on read and never written.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes a Moshi instance only to look up the String adapter. The class keeps no per-call state,
 * since both fields are fixed at construction, so one instance can be reused across reads and
 * writes.
 */
class ApiPathServerJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPathServer>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * that order: "config" is 0, "grid_all" is 1 and "webview_news" is 30. Inserting a key in the
   * middle shifts every later index, and all of those branches must then be renumbered. Appending
   * at the end needs only a new branch and a matching property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config", "grid_all", "grid_now",
      "grid_primetime", "home", "home_replay", "home_replay_catalog", "home_streaming",
      "home_streaming_catalog", "last_news", "last_replay", "last_streaming", "news", "news_rubric",
      "program", "replay_catalog", "replay_format", "replay_format_genre", "replay_catalog_format",
      "replay_catalog_format_genre", "replay_extra", "search_news", "search_program",
      "streaming_catalog", "streaming_format", "streaming_format_genre", "streaming_catalog_format",
      "streaming_catalog_format_genre", "streaming_catalog_highlights", "streaming_highlights",
      "webview_news")

  /**
   * Every field is read and written as a String, so this single adapter is reused for all 31
   * values in both directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "config")

  /**
   * Expects the reader to be positioned at the start of a JSON object. It either consumes that
   * whole object and returns a fully populated ApiPathServer or throws; it never returns a partial
   * result.
   */
  override fun fromJson(reader: JsonReader): ApiPathServer {
    // Null here means the key has not been seen yet. An explicit JSON null throws on the spot, so
    // a variable that is still null after the loop can only mean its key never appeared.
    var config: String? = null
    var gridAll: String? = null
    var gridNow: String? = null
    var gridPrimetime: String? = null
    var home: String? = null
    var homeReplay: String? = null
    var homeReplayCatalog: String? = null
    var homeStreaming: String? = null
    var homeStreamingCatalog: String? = null
    var lastNews: String? = null
    var lastReplay: String? = null
    var lastStreaming: String? = null
    var news: String? = null
    var newsRubric: String? = null
    var program: String? = null
    var replayCatalog: String? = null
    var replayFormat: String? = null
    var replayFormatGenre: String? = null
    var replayCatalogFormat: String? = null
    var replayCatalogFormatGenre: String? = null
    var replayExtra: String? = null
    var searchNews: String? = null
    var searchProgram: String? = null
    var streamingCatalog: String? = null
    var streamingFormat: String? = null
    var streamingFormatGenre: String? = null
    var streamingCatalogFormat: String? = null
    var streamingCatalogFormatGenre: String? = null
    var streamingCatalogHighlights: String? = null
    var streamingHighlights: String? = null
    var webviewNews: String? = null
    // Fails if the next token is not the start of an object, so a top-level array or string is
    // rejected before any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one,
      // because no branch checks for repeats. Matching is exact, so "Config" or "gridAll" returns
      // -1 instead of landing on its snake_case entry.
      when (reader.selectName(options)) {
        // The elvis throw turns {"config": null} into an unexpected-null error that names both the
        // Kotlin property and the JSON key, rather than storing null and reporting it later as
        // missing. Every branch below follows the same pattern with its own pair of names.
        0 -> config = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
            reader)
        1 -> gridAll = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridAll",
            "grid_all", reader)
        2 -> gridNow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridNow",
            "grid_now", reader)
        3 -> gridPrimetime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "gridPrimetime", "grid_primetime", reader)
        4 -> home = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home", "home",
            reader)
        5 -> homeReplay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeReplay",
            "home_replay", reader)
        6 -> homeReplayCatalog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "homeReplayCatalog", "home_replay_catalog", reader)
        7 -> homeStreaming = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "homeStreaming", "home_streaming", reader)
        8 -> homeStreamingCatalog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "homeStreamingCatalog", "home_streaming_catalog", reader)
        9 -> lastNews = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastNews",
            "last_news", reader)
        10 -> lastReplay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastReplay",
            "last_replay", reader)
        11 -> lastStreaming = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastStreaming", "last_streaming", reader)
        12 -> news = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("news", "news",
            reader)
        13 -> newsRubric = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsRubric",
            "news_rubric", reader)
        14 -> program = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("program",
            "program", reader)
        15 -> replayCatalog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replayCatalog", "replay_catalog", reader)
        16 -> replayFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replayFormat", "replay_format", reader)
        17 -> replayFormatGenre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replayFormatGenre", "replay_format_genre", reader)
        18 -> replayCatalogFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replayCatalogFormat", "replay_catalog_format", reader)
        19 -> replayCatalogFormatGenre = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("replayCatalogFormatGenre", "replay_catalog_format_genre", reader)
        20 -> replayExtra = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replayExtra",
            "replay_extra", reader)
        21 -> searchNews = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchNews",
            "search_news", reader)
        22 -> searchProgram = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "searchProgram", "search_program", reader)
        23 -> streamingCatalog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streamingCatalog", "streaming_catalog", reader)
        24 -> streamingFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streamingFormat", "streaming_format", reader)
        25 -> streamingFormatGenre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streamingFormatGenre", "streaming_format_genre", reader)
        26 -> streamingCatalogFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streamingCatalogFormat", "streaming_catalog_format", reader)
        27 -> streamingCatalogFormatGenre = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("streamingCatalogFormatGenre", "streaming_catalog_format_genre",
                reader)
        28 -> streamingCatalogHighlights = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("streamingCatalogHighlights", "streaming_catalog_highlights", reader)
        29 -> streamingHighlights = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("streamingHighlights", "streaming_highlights", reader)
        30 -> webviewNews = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webviewNews",
            "webview_news", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When selectName returns -1 the name has not been consumed, which is why skipName must
          // run first. skipValue then discards the whole value, including any nested object or
          // array, so {"extra": {"a": 1}} leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. It has to come after the loop, because hasNext turns false only
    // at the end of the object.
    reader.endObject()
    // Arguments are checked in constructor order, so when several keys are absent only the first
    // one in that order is reported. An empty object {} therefore fails on "config" even though
    // the other 30 keys are missing too, and {"config": "c"} on its own fails on "grid_all".
    return ApiPathServer(
        config = config ?: throw Util.missingProperty("config", "config", reader),
        gridAll = gridAll ?: throw Util.missingProperty("gridAll", "grid_all", reader),
        gridNow = gridNow ?: throw Util.missingProperty("gridNow", "grid_now", reader),
        gridPrimetime = gridPrimetime ?: throw Util.missingProperty("gridPrimetime", "grid_primetime",
            reader),
        home = home ?: throw Util.missingProperty("home", "home", reader),
        homeReplay = homeReplay ?: throw Util.missingProperty("homeReplay", "home_replay", reader),
        homeReplayCatalog = homeReplayCatalog ?: throw
            Util.missingProperty("homeReplayCatalog", "home_replay_catalog", reader),
        homeStreaming = homeStreaming ?: throw Util.missingProperty("homeStreaming", "home_streaming",
            reader),
        homeStreamingCatalog = homeStreamingCatalog ?: throw
            Util.missingProperty("homeStreamingCatalog", "home_streaming_catalog", reader),
        lastNews = lastNews ?: throw Util.missingProperty("lastNews", "last_news", reader),
        lastReplay = lastReplay ?: throw Util.missingProperty("lastReplay", "last_replay", reader),
        lastStreaming = lastStreaming ?: throw Util.missingProperty("lastStreaming", "last_streaming",
            reader),
        news = news ?: throw Util.missingProperty("news", "news", reader),
        newsRubric = newsRubric ?: throw Util.missingProperty("newsRubric", "news_rubric", reader),
        program = program ?: throw Util.missingProperty("program", "program", reader),
        replayCatalog = replayCatalog ?: throw Util.missingProperty("replayCatalog",
            "replay_catalog", reader),
        replayFormat = replayFormat ?: throw Util.missingProperty("replayFormat", "replay_format",
            reader),
        replayFormatGenre = replayFormatGenre ?: throw Util.missingProperty("replayFormatGenre",
            "replay_format_genre", reader),
        replayCatalogFormat = replayCatalogFormat ?: throw
            Util.missingProperty("replayCatalogFormat", "replay_catalog_format", reader),
        replayCatalogFormatGenre = replayCatalogFormatGenre ?: throw
            Util.missingProperty("replayCatalogFormatGenre", "replay_catalog_format_genre", reader),
        replayExtra = replayExtra ?: throw Util.missingProperty("replayExtra", "replay_extra",
            reader),
        searchNews = searchNews ?: throw Util.missingProperty("searchNews", "search_news", reader),
        searchProgram = searchProgram ?: throw Util.missingProperty("searchProgram",
            "search_program", reader),
        streamingCatalog = streamingCatalog ?: throw
            Util.missingProperty("streamingCatalog", "streaming_catalog", reader),
        streamingFormat = streamingFormat ?: throw Util.missingProperty("streamingFormat",
            "streaming_format", reader),
        streamingFormatGenre = streamingFormatGenre ?: throw
            Util.missingProperty("streamingFormatGenre", "streaming_format_genre", reader),
        streamingCatalogFormat = streamingCatalogFormat ?: throw
            Util.missingProperty("streamingCatalogFormat", "streaming_catalog_format", reader),
        streamingCatalogFormatGenre = streamingCatalogFormatGenre ?: throw
            Util.missingProperty("streamingCatalogFormatGenre", "streaming_catalog_format_genre",
                reader),
        streamingCatalogHighlights = streamingCatalogHighlights ?: throw
            Util.missingProperty("streamingCatalogHighlights", "streaming_catalog_highlights",
                reader),
        streamingHighlights = streamingHighlights ?: throw
            Util.missingProperty("streamingHighlights", "streaming_highlights", reader),
        webviewNews = webviewNews ?: throw Util.missingProperty("webviewNews", "webview_news",
            reader)
    )
  }

  /**
   * Writes one JSON object with all 31 keys in the same order as the options list, so the output
   * parses back through fromJson into the same values.
   */
  override fun toJson(writer: JsonWriter, value_: ApiPathServer?) {
    // A null value is rejected instead of being written as JSON null. A nullable ApiPathServer
    // needs this adapter wrapped with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key strings here are written separately from the options list. Renaming a key therefore
    // means changing it in both places, or the output will no longer read back.
    writer.beginObject()
    writer.name("config")
    stringAdapter.toJson(writer, value_.config)
    writer.name("grid_all")
    stringAdapter.toJson(writer, value_.gridAll)
    writer.name("grid_now")
    stringAdapter.toJson(writer, value_.gridNow)
    writer.name("grid_primetime")
    stringAdapter.toJson(writer, value_.gridPrimetime)
    writer.name("home")
    stringAdapter.toJson(writer, value_.home)
    writer.name("home_replay")
    stringAdapter.toJson(writer, value_.homeReplay)
    writer.name("home_replay_catalog")
    stringAdapter.toJson(writer, value_.homeReplayCatalog)
    writer.name("home_streaming")
    stringAdapter.toJson(writer, value_.homeStreaming)
    writer.name("home_streaming_catalog")
    stringAdapter.toJson(writer, value_.homeStreamingCatalog)
    writer.name("last_news")
    stringAdapter.toJson(writer, value_.lastNews)
    writer.name("last_replay")
    stringAdapter.toJson(writer, value_.lastReplay)
    writer.name("last_streaming")
    stringAdapter.toJson(writer, value_.lastStreaming)
    writer.name("news")
    stringAdapter.toJson(writer, value_.news)
    writer.name("news_rubric")
    stringAdapter.toJson(writer, value_.newsRubric)
    writer.name("program")
    stringAdapter.toJson(writer, value_.program)
    writer.name("replay_catalog")
    stringAdapter.toJson(writer, value_.replayCatalog)
    writer.name("replay_format")
    stringAdapter.toJson(writer, value_.replayFormat)
    writer.name("replay_format_genre")
    stringAdapter.toJson(writer, value_.replayFormatGenre)
    writer.name("replay_catalog_format")
    stringAdapter.toJson(writer, value_.replayCatalogFormat)
    writer.name("replay_catalog_format_genre")
    stringAdapter.toJson(writer, value_.replayCatalogFormatGenre)
    writer.name("replay_extra")
    stringAdapter.toJson(writer, value_.replayExtra)
    writer.name("search_news")
    stringAdapter.toJson(writer, value_.searchNews)
    writer.name("search_program")
    stringAdapter.toJson(writer, value_.searchProgram)
    writer.name("streaming_catalog")
    stringAdapter.toJson(writer, value_.streamingCatalog)
    writer.name("streaming_format")
    stringAdapter.toJson(writer, value_.streamingFormat)
    writer.name("streaming_format_genre")
    stringAdapter.toJson(writer, value_.streamingFormatGenre)
    writer.name("streaming_catalog_format")
    stringAdapter.toJson(writer, value_.streamingCatalogFormat)
    writer.name("streaming_catalog_format_genre")
    stringAdapter.toJson(writer, value_.streamingCatalogFormatGenre)
    writer.name("streaming_catalog_highlights")
    stringAdapter.toJson(writer, value_.streamingCatalogHighlights)
    writer.name("streaming_highlights")
    stringAdapter.toJson(writer, value_.streamingHighlights)
    writer.name("webview_news")
    stringAdapter.toJson(writer, value_.webviewNews)
    // Closes the object opened by beginObject above. The two calls must pair up, or the writer is
    // left with an unfinished object.
    writer.endObject()
  }

  /**
   * The capacity of 35 is exactly the length of the result: 20 characters for
   * "GeneratedJsonAdapter", 13 for "ApiPathServer" and the two parentheses.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ApiPathServer").append(')')
  }
}
