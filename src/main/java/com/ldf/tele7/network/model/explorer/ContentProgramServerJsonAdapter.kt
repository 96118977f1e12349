/*
 * Reads and writes ContentProgramServer as a JSON object with the keys id, url,
 * overallAvailableFrom, catalog and program. The adapters for each value type come from Moshi once
 * and are reused on every call, and the String adapter serves both id and url.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import java.util.Date

class ContentProgramServerJsonAdapter(moshi: Moshi) : JsonAdapter<ContentProgramServer>() {
  /**
   * selectName matches against this list and returns the position, so program is 4 in the when
   * below.
   */
  private val options: Options =
      Options.of("id", "url", "overallAvailableFrom", "catalog", "program")
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * How overallAvailableFrom is parsed and formatted depends on the Date adapter registered with
   * this Moshi instance.
   */
  private val dateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "overallAvailableFrom")
  private val catalogAdapter: JsonAdapter<CatalogServer?> =
      moshi.adapter(CatalogServer::class.java, emptySet(), "catalog")
  private val programAdapter: JsonAdapter<ProgramServer?> =
      moshi.adapter(ProgramServer::class.java, emptySet(), "program")

  override fun fromJson(reader: JsonReader): ContentProgramServer {
    var id: String? = null
    var url: String? = null
    var overallAvailableFrom: Date? = null
    var catalog: CatalogServer? = null
    var program: ProgramServer? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        2 -> overallAvailableFrom = dateAdapter.fromJson(reader)
        3 -> catalog = catalogAdapter.fromJson(reader)
        4 -> program = programAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after its name keeps the reader aligned for the next hasNext check,
          // even when the value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys stay null, so {} decodes to an instance with all five properties null.
    return ContentProgramServer(
        id = id,
        url = url,
        overallAvailableFrom = overallAvailableFrom,
        catalog = catalog,
        program = program)
  }

  override fun toJson(writer: JsonWriter, value_: ContentProgramServer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("overallAvailableFrom")
    dateAdapter.toJson(writer, value_.overallAvailableFrom)
    writer.name("catalog")
    catalogAdapter.toJson(writer, value_.catalog)
    writer.name("program")
    programAdapter.toJson(writer, value_.program)
    writer.endObject()
  }

  /**
   * The capacity of 42 is 21 prefix characters, 20 for the type name and one for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContentProgramServer").append(')')
   }
}
