/*
 * Reads and writes one catalog-availability entry as a JSON object with six keys, mapping it to
 * and from DetailProgramCatalogItemServer. The field adapters are fetched from the supplied Moshi
 * once, when this adapter is built, and both directions share them. Reading accepts keys in any
 * order, skips unknown keys and leaves absent ones null. Writing emits all six names in a fixed
 * order.
 */
package com.ldf.tele7.network.model.detailprogram

import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailProgramCatalogItemServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramCatalogItemServer>() {
  /**
   * The fromJson branches depend on this index order: selectName returns 0 for availableFrom up to
   * 5 for url. Reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("availableFrom",
      "availableTo", "catalog", "id", "isReplay", "url")

  /**
   * Both availableFrom and availableTo use this adapter. Moshi builds no adapter for
   * java.util.Date itself, so the Moshi passed in must have one registered, or this lookup fails
   * when the adapter is constructed.
   */
  private val availableFromAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "availableFrom")

  private val catalogAdapter: JsonAdapter<DetailProgramCatalogServer?> =
      moshi.adapter(DetailProgramCatalogServer::class.java, emptySet(), "catalog")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for a boxed Boolean, so a JSON null reads as null instead of failing as a
   * primitive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isReplay")

  override fun fromJson(reader: JsonReader): DetailProgramCatalogItemServer {
    var availableFrom: Date? = null
    var availableTo: Date? = null
    var catalog: DetailProgramCatalogServer? = null
    var id: String? = null
    var isReplay: Boolean? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> availableFrom = availableFromAdapter.fromJson(reader)
        1 -> availableTo = availableFromAdapter.fromJson(reader)
        2 -> catalog = catalogAdapter.fromJson(reader)
        3 -> id = stringAdapter.fromJson(reader)
        4 -> isReplay = booleanAdapter.fromJson(reader)
        5 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailProgramCatalogItemServer(
        availableFrom = availableFrom,
        availableTo = availableTo,
        catalog = catalog,
        id = id,
        isReplay = isReplay,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailProgramCatalogItemServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availableFrom")
    availableFromAdapter.toJson(writer, value.availableFrom)
    writer.name("availableTo")
    availableFromAdapter.toJson(writer, value.availableTo)
    writer.name("catalog")
    catalogAdapter.toJson(writer, value.catalog)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("isReplay")
    booleanAdapter.toJson(writer, value.isReplay)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DetailProgramCatalogItemServer)"
}
