/*
 * Reads and writes AdWidgetIdsServer as a JSON object with one string key, android. fromJson
 * ignores every other key, and it returns an object whose property is null if android is absent or
 * null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdWidgetIdsServerJsonAdapter(moshi: Moshi) : JsonAdapter<AdWidgetIdsServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "android")

    override fun fromJson(reader: JsonReader): AdWidgetIdsServer {
        var android: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 only for android. Any other name returns -1 and is skipped
                // below.
                0 -> android = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdWidgetIdsServer(
            android
        )
    }

    /**
     * Always writes a one-key object. The value passed in must not be null.
     */
    override fun toJson(writer: JsonWriter, value: AdWidgetIdsServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value.android)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdWidgetIdsServer)"
}
