/*
 * Converts Adverting to and from a JSON object holding one integer key, cappingInterstitial.
 * fromJson reads that key with Moshi's Int adapter, skips every other key, and throws when the key
 * is null or never appears. toJson writes it back as the only key.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * This class can be used to convert Kotlin instances of the class [Adverting] to and from JSON.
 *
 * @see Adverting
 */
internal class AdvertingJsonAdapter(moshi: Moshi) : JsonAdapter<Adverting>() {
  private val options: Options = Options.of("cappingInterstitial")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cappingInterstitial")

  override fun fromJson(reader: JsonReader): Adverting {
    // Stays null until the key is read, which is how its absence is detected after the loop.
    var cappingInterstitial: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            // Example: {"cappingInterstitial":null} throws here, whereas {} reaches the end of the
            // object and throws missingProperty instead.
            throw Util.unexpectedNull("cappingInterstitial", "cappingInterstitial", reader)
          } else {
            cappingInterstitial = value
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value are consumed, so nested objects under other
          // keys are ignored too.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Adverting(
        cappingInterstitial = cappingInterstitial ?: throw
            Util.missingProperty("cappingInterstitial", "cappingInterstitial", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Adverting?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cappingInterstitial")
    this.intAdapter.toJson(writer, value.cappingInterstitial)
    writer.endObject()
  }

  /**
   * The capacity 31 is the length of GeneratedJsonAdapter(Adverting).
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Adverting").append(')')
  }
}
