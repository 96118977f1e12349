/*
 * Reads and writes the six string properties of BaseWebserviceUrl as one JSON object. Every key is
 * required and must hold a non-null string. Unknown keys are skipped, and the computed assetUrl is
 * never read or written.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BaseWebserviceUrlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseWebserviceUrl>() {
  /**
   * The index of each name here is the branch number used in fromJson, so the order must stay in
   * step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiProfileUrl", "apiUrl", "cdnUrl", "dailymotionUrl",
      "resizeUrl", "websiteUrl")

  /**
   * One String adapter serves all six properties; the "apiProfileUrl" argument only matters when
   * the adapter is looked up.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "apiProfileUrl")

  /**
   * Consumes one complete object, and a key that appears twice keeps its last value.
   */
  override public fun fromJson(reader: JsonReader): BaseWebserviceUrl {
    var apiProfileUrl: String? = null
    var apiUrl: String? = null
    var cdnUrl: String? = null
    var dailymotionUrl: String? = null
    var resizeUrl: String? = null
    var websiteUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with JSON null, such as "cdnUrl": null, fails immediately with the
        // Util.unexpectedNull exception.
        0 -> apiProfileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiProfileUrl", "apiProfileUrl", reader)
        1 -> apiUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiUrl", "apiUrl", reader)
        2 -> cdnUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnUrl", "cdnUrl", reader)
        3 -> dailymotionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailymotionUrl", "dailymotionUrl", reader)
        4 -> resizeUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resizeUrl", "resizeUrl", reader)
        5 -> websiteUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("websiteUrl", "websiteUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its value are both consumed, so the loop stays aligned on names.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported only after the object has ended, and only the first absent key in
    // this argument order is named.
    return BaseWebserviceUrl(
        apiProfileUrl = apiProfileUrl ?: throw Util.missingProperty("apiProfileUrl", "apiProfileUrl", reader),
        apiUrl = apiUrl ?: throw Util.missingProperty("apiUrl", "apiUrl", reader),
        cdnUrl = cdnUrl ?: throw Util.missingProperty("cdnUrl", "cdnUrl", reader),
        dailymotionUrl = dailymotionUrl ?: throw Util.missingProperty("dailymotionUrl",
            "dailymotionUrl", reader),
        resizeUrl = resizeUrl ?: throw Util.missingProperty("resizeUrl", "resizeUrl", reader),
        websiteUrl = websiteUrl ?: throw Util.missingProperty("websiteUrl", "websiteUrl", reader)
    )
  }

  /**
   * Writes only the six constructor properties, so assetUrl, which just returns apiUrl, does not
   * appear in the output. A null value is rejected unless the adapter is wrapped with nullSafe().
   */
  override public fun toJson(writer: JsonWriter, value_: BaseWebserviceUrl?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiProfileUrl")
    stringAdapter.toJson(writer, value_.apiProfileUrl)
    writer.name("apiUrl")
    stringAdapter.toJson(writer, value_.apiUrl)
    writer.name("cdnUrl")
    stringAdapter.toJson(writer, value_.cdnUrl)
    writer.name("dailymotionUrl")
    stringAdapter.toJson(writer, value_.dailymotionUrl)
    writer.name("resizeUrl")
    stringAdapter.toJson(writer, value_.resizeUrl)
    writer.name("websiteUrl")
    stringAdapter.toJson(writer, value_.websiteUrl)
    writer.endObject()
  }

  /**
   * 21 characters for "GeneratedJsonAdapter(", plus 17 for "BaseWebserviceUrl" and 1 for ")", give
   * the capacity of 39.
   */
  override public fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BaseWebserviceUrl").append(')') }
}
