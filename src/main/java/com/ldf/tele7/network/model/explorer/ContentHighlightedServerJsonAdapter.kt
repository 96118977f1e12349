/*
 * Maps ContentHighlightedServer to and from a JSON object with nine keys. The constructor looks up
 * field adapters once, one per value type, and keys of the same type share them: the Int adapter
 * serves priority and duration, and the Date adapter serves both broadcast times. fromJson
 * collects values into nullable locals and builds the object after endObject. toJson writes every
 * key in the same order as options.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.ldf.tele7.network.model.common.ParentalRatingServer
import java.util.Date

class ContentHighlightedServerJsonAdapter(moshi: Moshi) : JsonAdapter<ContentHighlightedServer>() {
  /**
   * Order matters here, because selectName reports a match by its index in this list and the when
   * in fromJson relies on those indexes. For example, broadcastEndAt is 3.
   */
  private val options: Options =
      Options.of(
          "id", "priority", "broadcastAt", "broadcastEndAt", "duration", "parentalRating",
          "channel", "catalog", "program")
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, whereas Moshi's
   * primitive int adapter would fail on null.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")
  /**
   * The format of broadcastAt and broadcastEndAt is set by whatever adapter this Moshi instance
   * returns for Date.
   */
  private val dateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "broadcastAt")
  private val parentalRatingAdapter: JsonAdapter<ParentalRatingServer?> =
      moshi.adapter(ParentalRatingServer::class.java, emptySet(), "parentalRating")
  private val channelAdapter: JsonAdapter<ExplorerChannelServer?> =
      moshi.adapter(ExplorerChannelServer::class.java, emptySet(), "channel")
  private val catalogAdapter: JsonAdapter<CatalogServer?> =
      moshi.adapter(CatalogServer::class.java, emptySet(), "catalog")
  private val programAdapter: JsonAdapter<ProgramServer?> =
      moshi.adapter(ProgramServer::class.java, emptySet(), "program")

  override fun fromJson(reader: JsonReader): ContentHighlightedServer {
    var id: String? = null
    var priority: Int? = null
    var broadcastAt: Date? = null
    var broadcastEndAt: Date? = null
    var duration: Int? = null
    var parentalRating: ParentalRatingServer? = null
    var channel: ExplorerChannelServer? = null
    var catalog: CatalogServer? = null
    var program: ProgramServer? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a key that appears twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> priority = integerAdapter.fromJson(reader)
        2 -> broadcastAt = dateAdapter.fromJson(reader)
        3 -> broadcastEndAt = dateAdapter.fromJson(reader)
        4 -> duration = integerAdapter.fromJson(reader)
        5 -> parentalRating = parentalRatingAdapter.fromJson(reader)
        6 -> channel = channelAdapter.fromJson(reader)
        7 -> catalog = catalogAdapter.fromJson(reader)
        8 -> program = programAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields an instance with every property null.
    return ContentHighlightedServer(
        id = id,
        priority = priority,
        broadcastAt = broadcastAt,
        broadcastEndAt = broadcastEndAt,
        duration = duration,
        parentalRating = parentalRating,
        channel = channel,
        catalog = catalog,
        program = program)
  }

  override fun toJson(writer: JsonWriter, value_: ContentHighlightedServer?) {
    if (value_ == null) {
      // Callers that may pass null must wrap the adapter with nullSafe(), which writes JSON null
      // instead of calling this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("priority")
    integerAdapter.toJson(writer, value_.priority)
    writer.name("broadcastAt")
    dateAdapter.toJson(writer, value_.broadcastAt)
    writer.name("broadcastEndAt")
    dateAdapter.toJson(writer, value_.broadcastEndAt)
    writer.name("duration")
    integerAdapter.toJson(writer, value_.duration)
    writer.name("parentalRating")
    parentalRatingAdapter.toJson(writer, value_.parentalRating)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("catalog")
    catalogAdapter.toJson(writer, value_.catalog)
    writer.name("program")
    programAdapter.toJson(writer, value_.program)
    writer.endObject()
  }

  /**
   * The capacity of 46 fits exactly: 21 prefix characters, 24 for the type name and one for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40 +  6) {
      append("GeneratedJsonAdapter(").append("ContentHighlightedServer").append(')')
   }
}
