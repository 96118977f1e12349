/*
 * Reads and writes AdInstallationKeysServer as a JSON object. The JSON names android_mobile and
 * android_tablet differ from the Kotlin property names, so both options and toJson spell out the
 * JSON names. A single string adapter handles both values, and a key that never appears leaves its
 * property null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdInstallationKeysServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdInstallationKeysServer>() {
    /**
     * Index 0 maps to mobile and index 1 to tablet in fromJson, so these two entries must not be
     * reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android_mobile",
            "android_tablet")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): AdInstallationKeysServer {
        var mobile: String? = null
        var tablet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobile = stringAdapter.fromJson(reader)
                1 -> tablet = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets unknown keys pass through without
                    // breaking the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdInstallationKeysServer(
            mobile,
            tablet
        )
    }

    /**
     * Writes mobile and then tablet under their JSON names. A null object throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdInstallationKeysServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("android_tablet")
        stringAdapter.toJson(writer, value.tablet)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdInstallationKeysServer)"
}
