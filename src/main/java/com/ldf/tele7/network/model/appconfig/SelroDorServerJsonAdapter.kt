/*
 * Converts SelroDorServer to and from JSON. All five properties are required and non-null:
 * fromJson fails with unexpectedNull on a JSON null and with missingProperty when a key never
 * appears. It skips keys it does not know. Channels are decoded element by element through a
 * ChannelServer list adapter, and toJson writes the five keys back in jsonOptions order.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SelroDorServerJsonAdapter(moshi: Moshi) : JsonAdapter<SelroDorServer>() {
  /**
   * The index selectName returns for a name picks the matching when branch in fromJson, so this
   * order and those branches must change together.
   */
  private val jsonOptions: JsonReader.Options = JsonReader.Options.of("channels", "id", "logoUrl", "name",
      "priority")

  private val channelsAdapter: JsonAdapter<List<ChannelServer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelServer::class.java),
      emptySet(), "channels")

  /**
   * Shared by id, logoUrl and name, since all three are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val priorityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "priority")

  override fun fromJson(reader: JsonReader): SelroDorServer {
    reader.beginObject()
    var channels: List<ChannelServer>? = null
    var id: String? = null
    var logoUrl: String? = null
    var name: String? = null
    // Int? only so that null can mean "not yet seen"; the built object always gets a non-null
    // priority.
    var priority: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(jsonOptions)) {
        0 -> channels = channelsAdapter.fromJson(reader) ?: throw unexpectedNull("channels",
            "channels", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("logoUrl", "logoUrl",
            reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        // As with every key here, a repeated priority overwrites the earlier value.
        4 -> priority = priorityAdapter.fromJson(reader) ?: throw unexpectedNull("priority",
            "priority", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes both the unknown name and its value, so the loop resumes on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, so an object lacking both id and name fails on
    // id.
    return SelroDorServer(
        channels = channels ?: throw missingProperty("channels", "channels", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        logoUrl = logoUrl ?: throw missingProperty("logoUrl", "logoUrl", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        priority = priority ?: throw missingProperty("priority", "priority", reader)
    )
  }

  /**
   * Accepts non-null values only, and writes channels, id, logoUrl, name and priority in that
   * order.
   */
  override fun toJson(writer: JsonWriter, value: SelroDorServer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    channelsAdapter.toJson(writer, value.channels)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value.logoUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("priority")
    priorityAdapter.toJson(writer, value.priority)
    writer.endObject()
  }

  /**
   * 39 is the length of "GeneratedJsonAdapter(SelroDorServer)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelroDorServer").append(')') }
}
