/*
 * Converts UserNewsletterServer to and from JSON. It uses an Int adapter and a Date adapter, both
 * fetched from Moshi once at construction. The id is required, and removed is optional.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class UserNewsletterServerJsonAdapter(moshi: Moshi) : JsonAdapter<UserNewsletterServer>() {
  /**
   * Index 0 is "id" and index 1 is "removed", which match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "removed")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * The Moshi passed in must provide a Date adapter.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "removed")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UserNewsletterServer? {
    var id: Int? = null
    var removed: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null id fails immediately; a repeated id keeps the last value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        1 -> removed = dateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An object without an id throws missingProperty; a missing removed key leaves removed as
    // null.
    return UserNewsletterServer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        removed = removed
    )
  }

  override fun toJson(writer: JsonWriter, value: UserNewsletterServer?) {
    // A null value is refused; wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("removed")
    dateAdapter.toJson(writer, value.removed)
    writer.endObject()
  }

  /**
   * The capacity of 42 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("UserNewsletterServer").append(')')
  }
}
