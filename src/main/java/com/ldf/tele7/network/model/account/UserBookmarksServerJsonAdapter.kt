package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UserBookmarksServer. All five fields are required, and unknown keys in the
 * input are ignored.
 */
class UserBookmarksServerJsonAdapter(moshi: Moshi) : JsonAdapter<UserBookmarksServer>() {
  /**
   * Each name's position here is the index that selectName returns. If this list is reordered, the
   * branch numbers in fromJson must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "total", "offset",
      "limit", "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val resultsAdapter: JsonAdapter<List<BookmarkServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BookmarkServer::class.java), emptySet(), "results")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UserBookmarksServer? {
    // Every slot starts null so that a key missing from the object can be detected once the object
    // is closed.
    var count: Int? = null
    var total: Int? = null
    var `offset`: Int? = null
    var limit: Int? = null
    var results: List<BookmarkServer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value. An explicit JSON null fails here instead
          // of leaving the field unset.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
              reader)
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
        }
        2 -> {
          `offset` = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset",
              reader)
        }
        3 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
              reader)
        }
        4 -> {
          results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
              "results", reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after endObject. The error names the first absent field
    // in constructor order.
    return UserBookmarksServer(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        offset = `offset` ?: throw Util.missingProperty("offset", "offset", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserBookmarksServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("UserBookmarksServer").append(')')
  }
}
