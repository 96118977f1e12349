/*
 * Reads and writes an UnwantedGenreServer as a JSON object with two required string keys, name and
 * paramName. fromJson gathers both in any order, ignores other keys and builds the object once the
 * JSON object ends. toJson writes the two keys back in a fixed order.
 */
package com.ldf.tele7.network.model.appconfig

import helpers.DataHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnwantedGenreServerJsonAdapter(moshi: Moshi) : JsonAdapter<UnwantedGenreServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "paramName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * A JSON null for either key fails immediately, and a key that never appears fails after
     * endObject, with name checked first. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UnwantedGenreServer {
        var stringName: String? = null
        var stringParamName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stringName = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("name", "name", reader)

                1 -> stringParamName = stringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("paramName", "paramName", reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnwantedGenreServer(
            name = stringName ?: throw Util.missingProperty("name", "name", reader),
            paramName = stringParamName ?: throw Util.missingProperty("paramName", "paramName", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value: UnwantedGenreServer?) {
        // Wrap this adapter with nullSafe to write null values; a bare null reaches this throw.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("paramName")
        stringAdapter.toJson(writer, value.paramName)
        writer.endObject()
    }

    override fun toString(): String {
        // The 41 is the length of the label string.
        return DataHelper.buildString(41, "GeneratedJsonAdapter(UnwantedGenreServer)")
    }

}
