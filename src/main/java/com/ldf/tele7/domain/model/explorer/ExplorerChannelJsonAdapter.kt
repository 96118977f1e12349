/*
 * Reads and writes ExplorerChannel as a JSON object whose three keys, id, name and logoUrl, are
 * all required strings. One shared String adapter handles every field. Unknown keys are skipped on
 * reading, and writing emits the three keys in that order.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExplorerChannelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExplorerChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logoUrl")

  /**
   * This one adapter serves all three fields, so the "id" argument does not limit it to id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): ExplorerChannel {
    var id: String? = null
    var name: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          // A null value fails here with unexpectedNull, while a key that is absent altogether
          // fails later with missingProperty, so the two errors tell the cases apart.
          logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
              "logoUrl", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key and skipValue drops the whole value,
          // including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExplorerChannel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExplorerChannel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value.logoUrl)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 for the prefix, 15 for ExplorerChannel and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ExplorerChannel").append(')')
    }
}
