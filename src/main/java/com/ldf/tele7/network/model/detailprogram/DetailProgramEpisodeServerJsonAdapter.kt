/*
 * Converts DetailProgramEpisodeServer to and from a JSON object with items and totalPages. Each
 * element of items goes through the adapter Moshi resolves for DetailProgramEpisodeItemServer, so
 * one call here parses a whole page of episodes.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DetailProgramEpisodeServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramEpisodeServer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "totalPages")

  private val itemsAdapter: JsonAdapter<List<DetailProgramEpisodeItemServer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramEpisodeItemServer::class.java), emptySet(),
      "items")

  /**
   * javaObjectType requests a boxed Integer, which keeps totalPages nullable. A non-integral
   * number such as 2.5 makes the read fail.
   */
  private val totalPagesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalPages")

  override fun fromJson(reader: JsonReader): DetailProgramEpisodeServer {
    var items: List<DetailProgramEpisodeItemServer>? = null
    var totalPages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        1 -> totalPages = totalPagesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields stay null when their keys are absent, so {} yields an object with no items and
    // no page count.
    return DetailProgramEpisodeServer(
        items = items,
        totalPages = totalPages
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailProgramEpisodeServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // items is always written before totalPages, whatever the input order was.
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("totalPages")
    totalPagesAdapter.toJson(writer, value.totalPages)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DetailProgramEpisodeServer)"
}
