/*
 * Converts a Channel to and from a JSON object. canal, id and name are required and non-null. The
 * four logo keys may be absent or null, and both cases give null. Unknown keys are skipped, and
 * toJson writes all seven keys in the order of options.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Channel>() {
  /**
   * The branch indices in fromJson follow this order of names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canal", "id", "logoBlackHD", "logoBlackSTD", "logoHD",
      "logoSTD", "name")

  /**
   * Uses the primitive int type, which matches the non-null Int canal property.
   */
  private val canalAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "canal")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This is the same String lookup as stringAdapter, but typed as nullable, so that JSON null can
   * be kept for the logo fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoBlackHD")

  /**
   * Reads one object, and a duplicated key keeps its last value.
   */
  override public fun fromJson(reader: JsonReader): Channel {
    var canal: Int? = null
    var id: String? = null
    var logoBlackHD: String? = null
    var logoBlackSTD: String? = null
    var logoHD: String? = null
    var logoSTD: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> canal = canalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canal", "canal", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // No null check is made for the logo keys, so an explicit null and an absent key both end
        // up as null in the Channel.
        2 -> logoBlackHD = nullableStringAdapter.fromJson(reader)
        3 -> logoBlackSTD = nullableStringAdapter.fromJson(reader)
        4 -> logoHD = nullableStringAdapter.fromJson(reader)
        5 -> logoSTD = nullableStringAdapter.fromJson(reader)
        6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value consumes an unknown key entirely, including any
          // nested structure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked after the whole object is read. JSON lacking name, for
    // example, throws the Util.missingProperty exception for name.
    return Channel(
        canal = canal ?: throw Util.missingProperty("canal", "canal", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        logoBlackHD = logoBlackHD,
        logoBlackSTD = logoBlackSTD,
        logoHD = logoHD,
        logoSTD = logoSTD,
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * A null Channel throws here unless the adapter is wrapped with nullSafe(). Null logos are
   * passed to nullableStringAdapter as they are.
   */
  override public fun toJson(writer: JsonWriter, value_: Channel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canal")
    canalAdapter.toJson(writer, value_.canal)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("logoBlackHD")
    nullableStringAdapter.toJson(writer, value_.logoBlackHD)
    writer.name("logoBlackSTD")
    nullableStringAdapter.toJson(writer, value_.logoBlackSTD)
    writer.name("logoHD")
    nullableStringAdapter.toJson(writer, value_.logoHD)
    writer.name("logoSTD")
    nullableStringAdapter.toJson(writer, value_.logoSTD)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity is 21 for "GeneratedJsonAdapter(", plus 7 for "Channel" and 1 for ")", which is
   * 29.
   */
  override public fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Channel").append(')') }
}
