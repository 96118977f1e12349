/*
 * Converts ScreenAdUnitServer to and from a JSON object. fromJson walks the keys once, matches
 * each one against options by index and stores its value in a nullable local. It builds the data
 * class only after the object closes, so an absent key fails there, while a JSON null fails at
 * once. toJson writes the six keys back in a fixed order, using the same spellings that fromJson
 * reads, so its output parses again.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenAdUnitServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScreenAdUnitServer>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * firstPosition up to 5 for occurrenceFormat. The fifth key keeps the server's spelling.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "firstPosition",
                "firstAdUnit",
                "firstFormat",
                "occurrence",
                "occurenceAdUnit",
                "occurrenceFormat",
            )

    /**
     * Shared by both Int properties, firstPosition and occurrence.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "firstPosition")

    /**
     * Shared by all four String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstAdUnit")

    override fun fromJson(reader: JsonReader): ScreenAdUnitServer {
        reader.beginObject()
        var firstPosition: Int? = null
        var firstAdUnit: String? = null
        var firstFormat: String? = null
        var occurrence: Int? = null
        var occurrenceAdUnit: String? = null
        var occurrenceFormat: String? = null
        while (reader.hasNext()) {
            // A key not in options, such as "extra" in {"extra":1}, gives -1. Both its name and
            // its value are then skipped, so the reader moves on to the next pair.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value. An explicit null throws here rather
                // than counting as absent.
                0 ->
                    firstPosition =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstPosition", "firstPosition", reader)
                1 ->
                    firstAdUnit =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstAdUnit", "firstAdUnit", reader)
                2 ->
                    firstFormat =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstFormat", "firstFormat", reader)
                3 ->
                    occurrence =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurrence", "occurrence", reader)
                // Passes the Kotlin name and the misspelled JSON key separately, so the error
                // names the key as the server sent it.
                4 ->
                    occurrenceAdUnit =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("occurrenceAdUnit", "occurenceAdUnit", reader)
                5 ->
                    occurrenceFormat =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("occurrenceFormat", "occurrenceFormat", reader)
            }
        }
        reader.endObject()
        // Any key never seen is still null here and throws missingProperty. For example,
        // {"firstPosition":3} fails on firstAdUnit, the first missing argument checked.
        return ScreenAdUnitServer(
            firstPosition = firstPosition ?: throw Util.missingProperty("firstPosition", "firstPosition", reader),
            firstAdUnit = firstAdUnit ?: throw Util.missingProperty("firstAdUnit", "firstAdUnit", reader),
            firstFormat = firstFormat ?: throw Util.missingProperty("firstFormat", "firstFormat", reader),
            occurrence = occurrence ?: throw Util.missingProperty("occurrence", "occurrence", reader),
            occurrenceAdUnit = occurrenceAdUnit ?: throw Util.missingProperty("occurrenceAdUnit", "occurenceAdUnit", reader),
            occurrenceFormat = occurrenceFormat ?: throw Util.missingProperty("occurrenceFormat", "occurrenceFormat", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ScreenAdUnitServer?,
    ) {
        // Null is rejected rather than written; callers that need null output wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstPosition")
        intAdapter.toJson(writer, value_.firstPosition)
        writer.name("firstAdUnit")
        stringAdapter.toJson(writer, value_.firstAdUnit)
        writer.name("firstFormat")
        stringAdapter.toJson(writer, value_.firstFormat)
        writer.name("occurrence")
        intAdapter.toJson(writer, value_.occurrence)
        // Written with the server's spelling so that fromJson reads it back.
        writer.name("occurenceAdUnit")
        stringAdapter.toJson(writer, value_.occurrenceAdUnit)
        writer.name("occurrenceFormat")
        stringAdapter.toJson(writer, value_.occurrenceFormat)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScreenAdUnitServer)"
}
