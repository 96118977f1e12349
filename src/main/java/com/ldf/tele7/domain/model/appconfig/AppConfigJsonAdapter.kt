/*
 * Converts the app configuration object to and from JSON with Moshi. Each key is read through its
 * own adapter, so nested objects and lists are decoded by their own adapters. fromJson collects
 * the 17 keys into local variables in one pass over the object, skips keys it does not know, and
 * builds AppConfig only after the closing brace. Only adverting may be absent or null; every other
 * key must appear with a non-null value. toJson writes every property back under the same 17 key
 * names, in a fixed order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every sub-adapter is looked up from the given Moshi once, when this adapter is built, and reused
 * for each read and write.
 */
public class AppConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppConfig>() {
  /**
   * The position of each name is the index that selectName returns and that the branches of
   * fromJson match on. Reordering, adding or removing a name without changing those branches would
   * route values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adverting", "apiPath", "baseWebserviceUrl",
      "channelPacks", "format", "gridFilter", "highlights", "menu", "replay", "rubric",
      "scoreTele7", "staticPages", "streaming", "partsBlackList", "adUnits", "forceUpdate",
      "newsletterOptins")

  /**
   * This is the only adapter whose result fromJson accepts as null, because adverting is the one
   * optional property.
   */
  private val advertingAdapter: JsonAdapter<Adverting> =
      moshi.adapter(Adverting::class.java, emptySet(), "adverting")

  private val apiPathAdapter: JsonAdapter<ApiPath> =
      moshi.adapter(ApiPath::class.java, emptySet(), "apiPath")

  private val baseWebserviceUrlAdapter: JsonAdapter<BaseWebserviceUrl> =
      moshi.adapter(BaseWebserviceUrl::class.java, emptySet(), "baseWebserviceUrl")

  /**
   * Types.newParameterizedType keeps the element type SelroDor, which List::class.java alone would
   * lose, so each element is decoded as a SelroDor.
   */
  private val channelPacksAdapter:
      JsonAdapter<List<SelroDor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SelroDor::class.java), emptySet(), "channelPacks")

  /**
   * This adapter is also used for partsBlackList, since both keys hold lists of Format.
   */
  private val formatAdapter: JsonAdapter<List<Format>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Format::class.java),
      emptySet(), "format")

  private val gridFilterAdapter:
      JsonAdapter<List<GridFilter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GridFilter::class.java), emptySet(), "gridFilter")

  private val highlightsAdapter:
      JsonAdapter<List<Highlight>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Highlight::class.java), emptySet(), "highlights")

  private val menuAdapter: JsonAdapter<List<Menu>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Menu::class.java),
      emptySet(), "menu")

  private val replayAdapter: JsonAdapter<List<Replay>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Replay::class.java),
      emptySet(), "replay")

  private val rubricAdapter: JsonAdapter<List<Rubric>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rubric::class.java),
      emptySet(), "rubric")

  private val scoreTele7Adapter:
      JsonAdapter<List<ScoreTele7>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ScoreTele7::class.java), emptySet(), "scoreTele7")

  private val staticPagesAdapter: JsonAdapter<StaticPages> =
      moshi.adapter(StaticPages::class.java, emptySet(), "staticPages")

  private val streamingAdapter: JsonAdapter<List<Streaming>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Streaming::class.java),
      emptySet(), "streaming")

  private val adUnitsAdapter: JsonAdapter<AdUnits> =
      moshi.adapter(AdUnits::class.java, emptySet(), "adUnits")

  private val forceUpdateAdapter: JsonAdapter<ForceUpdate> =
      moshi.adapter(ForceUpdate::class.java, emptySet(), "forceUpdate")

  private val newsletterOptinsAdapter:
      JsonAdapter<List<NewsletterOptin>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewsletterOptin::class.java), emptySet(), "newsletterOptins")

  /**
   * The reader must be positioned at the start of a JSON object. The whole object is consumed,
   * including its closing brace, before any missing-key check runs.
   */
  override public fun fromJson(reader: JsonReader): AppConfig {
    // A null in any of these locals means the key has not been seen yet. If a key appears twice,
    // the later value overwrites the earlier one.
    var adverting: Adverting? = null
    var apiPath: ApiPath? = null
    var baseWebserviceUrl: BaseWebserviceUrl? = null
    var channelPacks: List<SelroDor>? = null
    var format: List<Format>? = null
    var gridFilter: List<GridFilter>? = null
    var highlights: List<Highlight>? = null
    var menu: List<Menu>? = null
    var replay: List<Replay>? = null
    var rubric: List<Rubric>? = null
    var scoreTele7: List<ScoreTele7>? = null
    var staticPages: StaticPages? = null
    var streaming: List<Streaming>? = null
    var partsBlackList: List<Format>? = null
    var adUnits: AdUnits? = null
    var forceUpdate: ForceUpdate? = null
    var newsletterOptins: List<NewsletterOptin>? = null
    // The reader throws here if the next token is not the start of an object.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for an unknown name.
      when (reader.selectName(options)) {
        // No null check is made here, so "adverting": null and an absent adverting key both leave
        // this as null.
        0 -> adverting = advertingAdapter.fromJson(reader)
        // A key that is present but holds JSON null fails at once. For example, "apiPath": null
        // throws the JsonDataException from Util.unexpectedNull naming apiPath, without reading
        // the rest of the object.
        1 -> apiPath = apiPathAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiPath", "apiPath", reader)
        2 -> baseWebserviceUrl = baseWebserviceUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseWebserviceUrl", "baseWebserviceUrl", reader)
        3 -> channelPacks = channelPacksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelPacks", "channelPacks", reader)
        4 -> format = formatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
        5 -> gridFilter = gridFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridFilter", "gridFilter", reader)
        6 -> highlights = highlightsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlights", "highlights", reader)
        7 -> menu = menuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menu", "menu", reader)
        8 -> replay = replayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replay", "replay", reader)
        9 -> rubric = rubricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rubric", "rubric", reader)
        10 -> scoreTele7 = scoreTele7Adapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreTele7", "scoreTele7", reader)
        11 -> staticPages = staticPagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staticPages", "staticPages", reader)
        12 -> streaming = streamingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streaming", "streaming", reader)
        // partsBlackList reuses formatAdapter, so it is decoded exactly like format.
        13 -> partsBlackList = formatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partsBlackList", "partsBlackList", reader)
        14 -> adUnits = adUnitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnits", "adUnits", reader)
        15 -> forceUpdate = forceUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdate", "forceUpdate", reader)
        16 -> newsletterOptins = newsletterOptinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsletterOptins", "newsletterOptins", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For an unknown key, skipName consumes the name and skipValue then consumes its whole
          // value, including any nested object or array. If only the name were skipped, the next
          // loop pass would meet a value where a name is expected.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before any missing-property check, so a failure below still
    // leaves the reader past this object.
    reader.endObject()
    // Missing required keys are found only here. For example, JSON with every key except menu
    // reads through to the end, then throws the Util.missingProperty exception for menu. Keys are
    // checked in argument order, so only the first absent one is reported.
    return AppConfig(
        adverting = adverting,
        apiPath = apiPath ?: throw Util.missingProperty("apiPath", "apiPath", reader),
        baseWebserviceUrl = baseWebserviceUrl ?: throw Util.missingProperty("baseWebserviceUrl",
            "baseWebserviceUrl", reader),
        channelPacks = channelPacks ?: throw Util.missingProperty("channelPacks", "channelPacks",
            reader),
        format = format ?: throw Util.missingProperty("format", "format", reader),
        gridFilter = gridFilter ?: throw Util.missingProperty("gridFilter", "gridFilter", reader),
        highlights = highlights ?: throw Util.missingProperty("highlights", "highlights", reader),
        menu = menu ?: throw Util.missingProperty("menu", "menu", reader),
        replay = replay ?: throw Util.missingProperty("replay", "replay", reader),
        rubric = rubric ?: throw Util.missingProperty("rubric", "rubric", reader),
        scoreTele7 = scoreTele7 ?: throw Util.missingProperty("scoreTele7", "scoreTele7", reader),
        staticPages = staticPages ?: throw Util.missingProperty("staticPages", "staticPages", reader),
        streaming = streaming ?: throw Util.missingProperty("streaming", "streaming", reader),
        partsBlackList = partsBlackList ?: throw Util.missingProperty("partsBlackList",
            "partsBlackList", reader),
        adUnits = adUnits ?: throw Util.missingProperty("adUnits", "adUnits", reader),
        forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate",
            reader),
        newsletterOptins = newsletterOptins ?: throw Util.missingProperty("newsletterOptins",
            "newsletterOptins", reader)
    )
  }

  /**
   * Writes one JSON object with all 17 keys, in the same order as options.
   */
  override public fun toJson(writer: JsonWriter, value_: AppConfig?): Unit {
    // A null AppConfig is rejected instead of being written as JSON null. Callers that need null
    // support must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adverting")
    advertingAdapter.toJson(writer, value_.adverting)
    writer.name("apiPath")
    apiPathAdapter.toJson(writer, value_.apiPath)
    writer.name("baseWebserviceUrl")
    baseWebserviceUrlAdapter.toJson(writer, value_.baseWebserviceUrl)
    writer.name("channelPacks")
    channelPacksAdapter.toJson(writer, value_.channelPacks)
    writer.name("format")
    formatAdapter.toJson(writer, value_.format)
    writer.name("gridFilter")
    gridFilterAdapter.toJson(writer, value_.gridFilter)
    writer.name("highlights")
    highlightsAdapter.toJson(writer, value_.highlights)
    writer.name("menu")
    menuAdapter.toJson(writer, value_.menu)
    writer.name("replay")
    replayAdapter.toJson(writer, value_.replay)
    writer.name("rubric")
    rubricAdapter.toJson(writer, value_.rubric)
    writer.name("scoreTele7")
    scoreTele7Adapter.toJson(writer, value_.scoreTele7)
    writer.name("staticPages")
    staticPagesAdapter.toJson(writer, value_.staticPages)
    writer.name("streaming")
    streamingAdapter.toJson(writer, value_.streaming)
    writer.name("partsBlackList")
    // partsBlackList is written through formatAdapter, mirroring how fromJson reads it.
    formatAdapter.toJson(writer, value_.partsBlackList)
    writer.name("adUnits")
    adUnitsAdapter.toJson(writer, value_.adUnits)
    writer.name("forceUpdate")
    forceUpdateAdapter.toJson(writer, value_.forceUpdate)
    writer.name("newsletterOptins")
    newsletterOptinsAdapter.toJson(writer, value_.newsletterOptins)
    writer.endObject()
  }

  /**
   * Capacity 31 equals the length of the result: "GeneratedJsonAdapter(" has 21 characters, plus 9
   * for "AppConfig" and 1 for ")".
   */
  override public fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AppConfig").append(')') }
}
