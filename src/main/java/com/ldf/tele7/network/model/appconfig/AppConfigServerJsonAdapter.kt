/*
 * Converts the app configuration JSON object to and from AppConfigServer using Moshi's streaming
 * reader and writer. One delegate adapter per property is built once from the Moshi instance and
 * reused on every call. fromJson walks the object's keys and maps each one with selectName to a
 * branch that decodes the value into a local variable. It then builds AppConfigServer after
 * endObject, throwing for any required property that never appeared. toJson writes the same
 * seventeen keys back in jsonOptions order.
 */
package com.ldf.tele7.network.model.appconfig

import com.ldf.tele7.network.model.common.RubricServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The delegate lookups run in the property initialisers, so a nested type that the given Moshi
 * cannot adapt makes construction fail rather than the first parse.
 */
class AppConfigServerJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigServer>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson depend on it. Adding or reordering a key means renumbering those branches. These are
   * the JSON spellings, not the Kotlin property names; for example, parts_blacklist fills
   * unwantedPartList and grid_filters fills gridFilter.
   */
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("adverting", "api_path", 
      "base_webservices_url", "channel_packs", "format", "grid_filters", "highlights", "menu",
      "replay", "rubric", "scoreTele7", "static_pages", "streaming", "parts_blacklist", "ad_units",
      "force_update", "newsletter_optins")

  /**
   * Typed as nullable, like newsletterOptinsAdapter. fromJson stores whatever this returns without
   * a check, so a JSON null for adverting is accepted.
   */
  private val advertingAdapter: JsonAdapter<AdvertingServer?> =
      moshi.adapter(AdvertingServer::class.java, emptySet(), "adverting")

  private val apiPathAdapter: JsonAdapter<ApiPathServer> = moshi.adapter(ApiPathServer::class.java,
      emptySet(), "apiPath")

  private val baseWebservicesUrlAdapter: JsonAdapter<BaseWebservicesUrlServer> =
      moshi.adapter(BaseWebservicesUrlServer::class.java, emptySet(), "baseWebserviceUrl")

  /**
   * Channel packs are decoded as a list of SelroDorServer. Each element goes through that type's
   * own adapter, which rejects nulls and missing fields inside a pack.
   */
  private val channelPacksAdapter: JsonAdapter<List<SelroDorServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelroDorServer::class.java),
      emptySet(), "channelPacks")

  private val formatAdapter: JsonAdapter<List<FormatServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormatServer::class.java),
      emptySet(), "format")

  private val gridFilterAdapter: JsonAdapter<List<GridFilterServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GridFilterServer::class.java),
      emptySet(), "gridFilter")

  private val highlightsAdapter: JsonAdapter<List<HighlightServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HighlightServer::class.java),
      emptySet(), "highlights")

  private val menuAdapter: JsonAdapter<List<MenuServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuServer::class.java),
      emptySet(), "menu")

  private val replayAdapter: JsonAdapter<List<ReplayServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReplayServer::class.java),
      emptySet(), "replay")

  private val rubricAdapter: JsonAdapter<List<RubricServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RubricServer::class.java),
      emptySet(), "rubric")

  private val scoreTele7Adapter: JsonAdapter<List<ScoreTele7Server>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScoreTele7Server::class.java),
      emptySet(), "scoreTele7")

  private val staticPagesAdapter: JsonAdapter<StaticPagesServer> =
      moshi.adapter(StaticPagesServer::class.java, emptySet(), "staticPages")

  private val streamingAdapter: JsonAdapter<List<StreamingServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StreamingServer::class.java),
      emptySet(), "streaming")

  private val unwantedPartListAdapter: JsonAdapter<PartsUnwantedListServer> =
      moshi.adapter(PartsUnwantedListServer::class.java, emptySet(), "unwantedPartList")

  private val adUnitsAdapter: JsonAdapter<AdUnitsServer> =
      moshi.adapter(AdUnitsServer::class.java, emptySet(), "adUnits")

  private val forceUpdateAdapter: JsonAdapter<ForceUpdateServer> =
      moshi.adapter(ForceUpdateServer::class.java, emptySet(), "forceUpdate")

  private val newsletterOptinsAdapter: JsonAdapter<List<NewsletterOptinServer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsletterOptinServer::class.java),
      emptySet(), "newsletterOptins")

  /**
   * Reads exactly one JSON object. If a key appears twice, the later value wins, because each
   * branch just reassigns its local. Required values are checked at two points: an explicit JSON
   * null fails at once with unexpectedNull, while an absent key is only detected after the whole
   * object has been read, through missingProperty.
   */
  override fun fromJson(reader: JsonReader): AppConfigServer {
    reader.beginObject()
    // Every local starts as null, so after the loop null means the key never appeared, or, for
    // adverting and newsletterOptins only, that it appeared as null.
    var adverting: AdvertingServer? = null
    var apiPath: ApiPathServer? = null
    var baseWebserviceUrl: BaseWebservicesUrlServer? = null
    var channelPacks: List<SelroDorServer>? = null
    var format: List<FormatServer>? = null
    var gridFilter: List<GridFilterServer>? = null
    var highlights: List<HighlightServer>? = null
    var menu: List<MenuServer>? = null
    var replay: List<ReplayServer>? = null
    var rubric: List<RubricServer>? = null
    var scoreTele7: List<ScoreTele7Server>? = null
    var staticPages: StaticPagesServer? = null
    var streaming: List<StreamingServer>? = null
    var unwantedPartList: PartsUnwantedListServer? = null
    var adUnits: AdUnitsServer? = null
    var forceUpdate: ForceUpdateServer? = null
    var newsletterOptins: List<NewsletterOptinServer>? = null
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        // No null check here: adverting is optional and may stay null in the result.
        0 -> adverting = advertingAdapter.fromJson(reader)
        // Required field: a present but null api_path throws here, and the message names both the
        // Kotlin property and the JSON key.
        1 -> apiPath = apiPathAdapter.fromJson(reader) ?: throw
            unexpectedNull("apiPath", "api_path", reader)
        2 -> baseWebserviceUrl = baseWebservicesUrlAdapter.fromJson(reader) ?: throw
            unexpectedNull("baseWebserviceUrl", "base_webservices_url", reader)
        3 -> channelPacks = channelPacksAdapter.fromJson(reader) ?: throw unexpectedNull("channelPacks",
            "channel_packs", reader)
        4 -> format = formatAdapter.fromJson(reader) ?: throw unexpectedNull("format", "format",
            reader)
        5 -> gridFilter = gridFilterAdapter.fromJson(reader) ?: throw unexpectedNull("gridFilter",
            "grid_filters", reader)
        6 -> highlights = highlightsAdapter.fromJson(reader) ?: throw unexpectedNull("highlights",
            "highlights", reader)
        7 -> menu = menuAdapter.fromJson(reader) ?: throw unexpectedNull("menu", "menu", reader)
        8 -> replay = replayAdapter.fromJson(reader) ?: throw unexpectedNull("replay", "replay",
            reader)
        9 -> rubric = rubricAdapter.fromJson(reader) ?: throw unexpectedNull("rubric", "rubric",
            reader)
        10 -> scoreTele7 = scoreTele7Adapter.fromJson(reader) ?: throw unexpectedNull("scoreTele7",
            "scoreTele7", reader)
        11 -> staticPages = staticPagesAdapter.fromJson(reader) ?: throw unexpectedNull("staticPages",
            "static_pages", reader)
        12 -> streaming = streamingAdapter.fromJson(reader) ?: throw unexpectedNull("streaming",
            "streaming", reader)
        13 -> unwantedPartList = unwantedPartListAdapter.fromJson(reader) ?: throw
            unexpectedNull("unwantedPartList", "parts_blacklist", reader)
        14 -> adUnits = adUnitsAdapter.fromJson(reader) ?: throw unexpectedNull("adUnits",
            "ad_units", reader)
        15 -> forceUpdate = forceUpdateAdapter.fromJson(reader) ?: throw
            unexpectedNull("forceUpdate", "force_update", reader)
        // Optional, like adverting, so either a null value or an absent key leaves
        // newsletterOptins null.
        16 -> newsletterOptins = newsletterOptinsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed in full, name then value, so the reader stays on the next
          // key. Extra server fields never cause a failure.
          reader.skipValue()
        }
      }
    }
    // The object is closed before any missing-property check, so every key has been seen before
    // the code decides which ones are absent.
    reader.endObject()
    // Arguments are evaluated top to bottom, so when several required keys are absent the error
    // names the first one in this list. Example: a body holding only adverting and menu throws
    // missingProperty for apiPath / api_path.
    return AppConfigServer(
        adverting = adverting,
        apiPath = apiPath ?: throw missingProperty("apiPath", "api_path", reader),
        baseWebserviceUrl = baseWebserviceUrl ?: throw missingProperty("baseWebserviceUrl",
            "base_webservices_url", reader),
        channelPacks = channelPacks ?: throw missingProperty("channelPacks", "channel_packs",
            reader),
        format = format ?: throw missingProperty("format", "format", reader),
        gridFilter = gridFilter ?: throw missingProperty("gridFilter", "grid_filters", reader),
        highlights = highlights ?: throw missingProperty("highlights", "highlights", reader),
        menu = menu ?: throw missingProperty("menu", "menu", reader),
        replay = replay ?: throw missingProperty("replay", "replay", reader),
        rubric = rubric ?: throw missingProperty("rubric", "rubric", reader),
        scoreTele7 = scoreTele7 ?: throw missingProperty("scoreTele7", "scoreTele7", reader),
        staticPages = staticPages ?: throw missingProperty("staticPages", "static_pages", reader),
        streaming = streaming ?: throw missingProperty("streaming", "streaming", reader),
        unwantedPartList = unwantedPartList ?: throw missingProperty("unwantedPartList",
            "parts_blacklist", reader),
        adUnits = adUnits ?: throw missingProperty("adUnits", "ad_units", reader),
        forceUpdate = forceUpdate ?: throw missingProperty("forceUpdate", "force_update", reader),
        newsletterOptins = newsletterOptins
    )
  }

  /**
   * Writes all seventeen keys on every call, in jsonOptions order, through the same delegates
   * fromJson uses, so the key spellings survive a round trip. Optional properties that are null
   * are still written under their key.
   */
  override fun toJson(writer: JsonWriter, value: AppConfigServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adverting")
    advertingAdapter.toJson(writer, value.adverting)
    writer.name("api_path")
    apiPathAdapter.toJson(writer, value.apiPath)
    writer.name("base_webservices_url")
    baseWebservicesUrlAdapter.toJson(writer, value.baseWebserviceUrl)
    writer.name("channel_packs")
    channelPacksAdapter.toJson(writer, value.channelPacks)
    writer.name("format")
    formatAdapter.toJson(writer, value.format)
    writer.name("grid_filters")
    gridFilterAdapter.toJson(writer, value.gridFilter)
    writer.name("highlights")
    highlightsAdapter.toJson(writer, value.highlights)
    writer.name("menu")
    menuAdapter.toJson(writer, value.menu)
    writer.name("replay")
    replayAdapter.toJson(writer, value.replay)
    writer.name("rubric")
    rubricAdapter.toJson(writer, value.rubric)
    writer.name("scoreTele7")
    scoreTele7Adapter.toJson(writer, value.scoreTele7)
    writer.name("static_pages")
    staticPagesAdapter.toJson(writer, value.staticPages)
    writer.name("streaming")
    streamingAdapter.toJson(writer, value.streaming)
    writer.name("parts_blacklist")
    unwantedPartListAdapter.toJson(writer, value.unwantedPartList)
    writer.name("ad_units")
    adUnitsAdapter.toJson(writer, value.adUnits)
    writer.name("force_update")
    forceUpdateAdapter.toJson(writer, value.forceUpdate)
    writer.name("newsletter_optins")
    newsletterOptinsAdapter.toJson(writer, value.newsletterOptins)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the text built here: 21 for GeneratedJsonAdapter( plus 15 for
   * AppConfigServer plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AppConfigServer").append(')') }
}
