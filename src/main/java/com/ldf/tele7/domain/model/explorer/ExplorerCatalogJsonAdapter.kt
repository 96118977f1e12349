/*
 * Converts ExplorerCatalog to and from JSON with Moshi, using one String delegate for all three
 * members. id and logoUrl are required and non-null, while name may be absent or null. fromJson
 * reads members in any order and checks the required ones after the object closes. toJson always
 * writes all three names.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExplorerCatalogJsonAdapter(moshi: Moshi) : JsonAdapter<ExplorerCatalog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): ExplorerCatalog {
    var id: String? = null
    var name: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null is rejected here for every key except name.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // There is no null check here, so both a JSON null and a missing name member leave name as
        // null.
        1 -> name = stringAdapter.fromJson(reader)
        2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
            "logoUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key other than name absent from the object fails here, after the full object has been read.
    return ExplorerCatalog(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExplorerCatalog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    // name is written even when it is null; the null goes to the string delegate, and the key is
    // not left out.
    stringAdapter.toJson(writer, value_.name)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 for GeneratedJsonAdapter(, 15 for ExplorerCatalog and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ExplorerCatalog").append(')') }
}
