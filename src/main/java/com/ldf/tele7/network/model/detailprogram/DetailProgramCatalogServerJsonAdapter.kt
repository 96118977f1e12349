/*
 * Converts DetailProgramCatalogServer to and from a JSON object with nine keys. One string adapter
 * serves eight of the fields and a Date adapter serves indexedAt; both are fetched from Moshi
 * once, at construction. fromJson fills nullable locals as matching keys appear and then builds
 * the object. As a result no key is required, and a repeated key keeps its last value.
 */
package com.ldf.tele7.network.model.detailprogram

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailProgramCatalogServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramCatalogServer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "indexedAt", "logoUrl",
      "name", "nameT7", "platformUrl", "type", "typeT7", "urlT7")

  /**
   * Reused for all eight string fields because they share one nullable String type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The supplied Moshi needs a registered Date adapter, since Moshi has none of its own for
   * java.util.Date.
   */
  private val indexedAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "indexedAt")

  override fun fromJson(reader: JsonReader): DetailProgramCatalogServer {
    var id: String? = null
    var indexedAt: Date? = null
    var logoUrl: String? = null
    var name: String? = null
    var nameT7: String? = null
    var platformUrl: String? = null
    var type: String? = null
    var typeT7: String? = null
    var urlT7: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"name":"X","extra":[1],"type":null} makes selectName yield 3, then -1, so
      // the array is skipped whole, then 6, so type reads as null. The result has name X and every
      // other field null.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> indexedAt = indexedAtAdapter.fromJson(reader)
        2 -> logoUrl = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> nameT7 = stringAdapter.fromJson(reader)
        5 -> platformUrl = stringAdapter.fromJson(reader)
        6 -> type = stringAdapter.fromJson(reader)
        7 -> typeT7 = stringAdapter.fromJson(reader)
        8 -> urlT7 = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes an entire nested object or array, so unknown structures of any
          // depth are passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailProgramCatalogServer(
        id = id,
        indexedAt = indexedAt,
        logoUrl = logoUrl,
        name = name,
        nameT7 = nameT7,
        platformUrl = platformUrl,
        type = type,
        typeT7 = typeT7,
        urlT7 = urlT7
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailProgramCatalogServer?) {
    // Only a non-null value can be written here; null output needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when null. Whether the null entries actually appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("indexedAt")
    indexedAtAdapter.toJson(writer, value.indexedAt)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value.logoUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("nameT7")
    stringAdapter.toJson(writer, value.nameT7)
    writer.name("platformUrl")
    stringAdapter.toJson(writer, value.platformUrl)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("typeT7")
    stringAdapter.toJson(writer, value.typeT7)
    writer.name("urlT7")
    stringAdapter.toJson(writer, value.urlT7)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DetailProgramCatalogServer)"
}
