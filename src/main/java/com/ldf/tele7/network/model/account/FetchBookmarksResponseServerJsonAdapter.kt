/*
 * Converts FetchBookmarksResponseServer to and from JSON with Moshi. fromJson reads count, total,
 * offset and the results array into nullable locals, then builds the response and requires all
 * four. toJson writes them back under the same keys. Each element of results goes through whatever
 * adapter the Moshi instance supplies for BookmarkServer, via a List type built at construction.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FetchBookmarksResponseServerJsonAdapter(moshi: Moshi) : JsonAdapter<FetchBookmarksResponseServer>() {
  public override fun fromJson(reader: JsonReader): FetchBookmarksResponseServer {
    var count0: Int? = null
    var total0: Int? = null
    var offset0: Int? = null
    var bookmarks0: List<BookmarkServer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // options holds JSON names, so index 3 matches results, not the Kotlin name bookmarks.
      // Unknown keys return -1 and are skipped.
      when (reader.selectName(options)) {
        0 -> {
          count0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
        }

        1 -> {
          total0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
        }

        2 -> {
          offset0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("offset", "offset", reader)
        }

        3 -> {
          // A results value of JSON null fails here, while an empty array is accepted and yields
          // an empty list. The error names both bookmarks and results.
          bookmarks0 = bookmarksAdapter.fromJson(reader) ?: throw unexpectedNull("bookmarks",
              "results", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response that lacks any of the four keys fails here with missingProperty after the object
    // has been consumed.
    return FetchBookmarksResponseServer(
        count = count0 ?: throw missingProperty("count", "count", reader),
        total = total0 ?: throw missingProperty("total", "total", reader),
        offset = offset0 ?: throw missingProperty("offset", "offset", reader),
        bookmarks = bookmarks0 ?: throw missingProperty("bookmarks", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FetchBookmarksResponseServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("offset")
    intAdapter.toJson(writer, value_.offset)
    // The list is written as results so the output reads back through options.
    writer.name("results")
    bookmarksAdapter.toJson(writer, value_.bookmarks)
    writer.endObject()
  }

  /**
   * Capacity 50 is 21 prefix characters, 28 for the class name and one parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FetchBookmarksResponseServer").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("count", "total", "offset",
      "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val bookmarksAdapter: JsonAdapter<List<BookmarkServer>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookmarkServer::class.java), emptySet(), "bookmarks")
}
