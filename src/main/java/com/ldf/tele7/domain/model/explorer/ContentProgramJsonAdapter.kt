/*
 * Turns ContentProgram values into JSON objects and back, using the keys id, url,
 * overallAvailableFrom, catalog and program. Reading stores each recognised value in a nullable
 * local, skips unknown keys and builds the object only after the closing brace. Writing emits all
 * five keys in that fixed order. Nested values go through adapters fetched once from the Moshi
 * instance at construction.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class ContentProgramJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentProgram>() {
  /**
   * selectName returns a position in this list, so the when branches in fromJson must keep the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url",
      "overallAvailableFrom", "catalog", "program")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Moshi must supply a LocalDateTime adapter here, or building this adapter fails.
   */
  private val overallAvailableFromAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "overallAvailableFrom")

  private val catalogAdapter: JsonAdapter<Catalog?> = moshi.adapter(Catalog::class.java, emptySet(),
      "catalog")

  private val programAdapter: JsonAdapter<ExplorerProgram?> =
      moshi.adapter(ExplorerProgram::class.java, emptySet(), "program")

  override fun fromJson(reader: JsonReader): ContentProgram {
    var id: String? = null
    var url: String? = null
    var overallAvailableFrom: LocalDateTime? = null
    var catalog: Catalog? = null
    var program: ExplorerProgram? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws at once, while a repeated key just overwrites the earlier
          // value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          overallAvailableFrom = overallAvailableFromAdapter.fromJson(reader)
        }
        3 -> {
          catalog = catalogAdapter.fromJson(reader)
        }
        4 -> {
          program = programAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id and url are checked only after the whole object is read, so an absent key throws here and
    // not in the loop.
    return ContentProgram(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        overallAvailableFrom = overallAvailableFrom,
        catalog = catalog,
        program = program
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentProgram?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("overallAvailableFrom")
    overallAvailableFromAdapter.toJson(writer, value.overallAvailableFrom)
    writer.name("catalog")
    catalogAdapter.toJson(writer, value.catalog)
    writer.name("program")
    programAdapter.toJson(writer, value.program)
    writer.endObject()
  }

  /**
   * 36 is the exact length: 21 for the prefix, 14 for ContentProgram and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ContentProgram").append(')')
    }
}
