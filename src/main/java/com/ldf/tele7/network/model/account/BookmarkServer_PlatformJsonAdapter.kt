/*
 * Reads and writes BookmarkServer.Platform as a JSON object holding id, objectId and type through
 * Moshi. Values are collected while the keys are scanned, and the Platform is created only after
 * endObject, so a missing field is reported once the whole object has been consumed. Writing emits
 * the three keys in the same order as options.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookmarkServer_PlatformJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkServer.Platform>() {
  public override fun fromJson(reader: JsonReader): BookmarkServer.Platform {
    var id0: Int? = null
    var objectId0: Int? = null
    var type0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers must follow options: 0 id, 1 objectId, 2 type. Unknown keys return -1,
      // and both the name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null fails immediately through unexpectedNull, before the
          // rest of the object is read.
          id0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        1 -> {
          objectId0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("objectId", "objectId",
              reader)
        }

        2 -> {
          type0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarkServer.Platform(
        id = id0 ?: throw missingProperty("id", "id", reader),
        objectId = objectId0 ?: throw missingProperty("objectId", "objectId", reader),
        type = type0 ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarkServer.Platform?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("objectId")
    intAdapter.toJson(writer, value_.objectId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 45 is the 21-character prefix plus 23 for BookmarkServer.Platform plus the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BookmarkServer.Platform").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "objectId", "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
}
