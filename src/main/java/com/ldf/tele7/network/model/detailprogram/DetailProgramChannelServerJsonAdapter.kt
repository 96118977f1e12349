/*
 * Maps DetailProgramChannelServer to and from JSON. It requires name to be present and non-null,
 * while id and the two logo fields stay optional. Reading collects fields into locals and
 * validates name only after the whole object has been consumed.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailProgramChannelServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramChannelServer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "logoHD", "logoSTD",
      "name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Declared as a non-null String, but a JSON null can still come back as null. fromJson turns
   * that case into an error.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): DetailProgramChannelServer {
    var id: String? = null
    var logoHD: String? = null
    var logoSTD: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> logoHD = stringAdapter.fromJson(reader)
        2 -> logoSTD = stringAdapter.fromJson(reader)
        // An explicit "name": null throws at once through unexpectedNull, before the rest of the
        // object is read.
        3 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no name key appeared, missingProperty throws after endObject. So {"id":"1"} fails, while
    // {"name":"A"} gives a channel whose other three fields are null.
    return DetailProgramChannelServer(
        id = id,
        logoHD = logoHD,
        logoSTD = logoSTD,
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailProgramChannelServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("logoHD")
    stringAdapter.toJson(writer, value.logoHD)
    writer.name("logoSTD")
    stringAdapter.toJson(writer, value.logoSTD)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DetailProgramChannelServer)"
}
