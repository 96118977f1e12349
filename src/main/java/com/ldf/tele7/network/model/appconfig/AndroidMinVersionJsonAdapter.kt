/*
 * Reads and writes AndroidMinVersion, whose minVersion string is mandatory: parsing fails rather
 * than producing an object without it.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class AndroidMinVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AndroidMinVersion>() {

    private val options: JsonReader.Options = JsonReader.Options.of("minVersion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "minVersion")

    override fun fromJson(reader: JsonReader): AndroidMinVersion {
        var minVersion: String? = null

        reader.beginObject()
        // If minVersion appears twice, the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A minVersion key holding JSON null fails here immediately through
                // unexpectedNull.
                0 -> minVersion = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "minVersion",
                    "minVersion",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only after the whole object is read, so {} or an object with
        // only unknown keys ends in missingProperty.
        return AndroidMinVersion(
            minVersion = minVersion ?: throw Util.missingProperty(
                "minVersion",
                "minVersion",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AndroidMinVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minVersion")
        // The value is non-null by type, so it is written directly with the plain string adapter.
        this.stringAdapter.toJson(writer, value_.minVersion)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for AndroidMinVersion and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AndroidMinVersion").append(')')
    }
}
