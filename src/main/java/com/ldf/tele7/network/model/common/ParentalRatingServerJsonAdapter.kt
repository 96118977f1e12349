/*
 * Converts ParentalRatingServer to and from a JSON object with name and abbreviation keys. Both
 * values are optional: a missing or null key leaves the property null, and unknown keys are
 * skipped. Writing always emits both keys, name first.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ParentalRatingServerJsonAdapter(moshi: Moshi) : JsonAdapter<ParentalRatingServer>() {
    /**
     * Index 0 selects name and index 1 abbreviation in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "abbreviation")

    /**
     * One nullable string adapter serves both properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ParentalRatingServer {
        reader.beginObject()

        var name: String? = null
        var abbreviation: String? = null
        while (reader.hasNext()) {
            // Returns the matched index, or -1 for a key outside options.
            val selection: Int = reader.selectName(options)
            when (selection) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> abbreviation = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ParentalRatingServer(
                name = name,
                abbreviation = abbreviation
        )
    }

    /**
     * Refuses a null value; callers that want JSON null must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ParentalRatingServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ParentalRatingServer)")
    }
}
