/*
 * Maps a JSON object holding one required "format" array to PartsUnwantedListServer and back.
 * Element conversion goes to a list adapter built from a parameterized List<UnwantedFormatServer>
 * type. Each array item is therefore parsed by the adapter the Moshi instance supplies for
 * UnwantedFormatServer. Any other key in the object is skipped.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PartsUnwantedListServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PartsUnwantedListServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("format")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure.
     */
    private val formatAdapter: JsonAdapter<List<UnwantedFormatServer>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UnwantedFormatServer::class.java),
            emptySet(),
            "format",
        )

    override fun fromJson(reader: JsonReader): PartsUnwantedListServer {
        var format: List<UnwantedFormatServer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "format": null throws at once, while an empty array [] is accepted and gives an
                // empty list.
                0 ->
                    format =
                        formatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "format",
                            "format",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} with no format key fails here through missingProperty.
        return PartsUnwantedListServer(
            format = format ?: throw Util.missingProperty("format", "format", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PartsUnwantedListServer?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        formatAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PartsUnwantedListServer)"
}
