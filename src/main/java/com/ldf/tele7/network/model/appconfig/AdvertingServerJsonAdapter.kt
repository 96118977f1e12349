/*
 * Reads and writes AdvertingServer, whose single optional interstitial capping value comes from
 * the capping_interstitial key.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertingServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdvertingServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("capping_interstitial")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cappingInterstitial")

    /**
     * Nothing is required here: an absent key, a JSON null and an empty object all give
     * cappingInterstitial = null, and a repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): AdvertingServer {
        var cappingInterstitial: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cappingInterstitial = this.nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertingServer(
            cappingInterstitial = cappingInterstitial
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdvertingServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capping_interstitial")
        // The key is always written; a null capping value goes to the boxed Integer adapter, which
        // writes it as null.
        this.nullableIntAdapter.toJson(writer, value_.cappingInterstitial)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 prefix characters, 15 for AdvertingServer and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdvertingServer").append(')')
    }
}
