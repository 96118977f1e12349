/*
 * Maps ScreenAdUnit to and from JSON objects that hold two integer fields, firstPosition and
 * occurrence, and four string fields. fromJson walks the object once and dispatches each
 * recognised key, by its index in options, to the shared Int or String adapter; it skips all other
 * keys. It builds the value only if all six keys were present and non-null. toJson writes the six
 * keys back in the declared order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenAdUnitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenAdUnit>() {

    /**
     * Indices 0 to 5 here are the when branches in fromJson, so the two must change together.
     */
    val options = JsonReader.Options.of(
        "firstPosition", "firstAdUnit", "firstFormat",
        "occurrence", "occurrenceAdUnit", "occurrenceFormat"
    )

    /**
     * Shared by firstPosition and occurrence.
     */
    val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "firstPosition")

    /**
     * Shared by all four string fields.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstAdUnit")

    override fun fromJson(reader: JsonReader): ScreenAdUnit {
        var firstPosition: Int? = null
        var firstAdUnit: String? = null
        var firstFormat: String? = null
        var occurrence: Int? = null
        var occurrenceAdUnit: String? = null
        var occurrenceFormat: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching uses the exact key name, so a key written with different case, such as
            // FirstPosition, is unknown: it returns -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> firstPosition = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstPosition", "firstPosition", reader)
                1 -> firstAdUnit = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstAdUnit", "firstAdUnit", reader)
                2 -> firstFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstFormat", "firstFormat", reader)
                3 -> occurrence = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrence", "occurrence", reader)
                4 -> occurrenceAdUnit = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrenceAdUnit", "occurrenceAdUnit", reader)
                5 -> occurrenceFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrenceFormat", "occurrenceFormat", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with the other five keys but no occurrenceFormat leaves that local
        // null, so construction throws missingProperty naming occurrenceFormat. No range check is
        // applied to firstPosition or occurrence, so zero or negative numbers pass.
        return ScreenAdUnit(
            firstPosition = firstPosition ?: throw Util.missingProperty(
                "firstPosition", "firstPosition", reader
            ),
            firstAdUnit = firstAdUnit ?: throw Util.missingProperty(
                "firstAdUnit", "firstAdUnit", reader
            ),
            firstFormat = firstFormat ?: throw Util.missingProperty(
                "firstFormat", "firstFormat", reader
            ),
            occurrence = occurrence ?: throw Util.missingProperty(
                "occurrence", "occurrence", reader
            ),
            occurrenceAdUnit = occurrenceAdUnit ?: throw Util.missingProperty(
                "occurrenceAdUnit", "occurrenceAdUnit", reader
            ),
            occurrenceFormat = occurrenceFormat ?: throw Util.missingProperty(
                "occurrenceFormat", "occurrenceFormat", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ScreenAdUnit?) {
        // A null value throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstPosition")
        intAdapter.toJson(writer, value.firstPosition)
        writer.name("firstAdUnit")
        stringAdapter.toJson(writer, value.firstAdUnit)
        writer.name("firstFormat")
        stringAdapter.toJson(writer, value.firstFormat)
        writer.name("occurrence")
        intAdapter.toJson(writer, value.occurrence)
        writer.name("occurrenceAdUnit")
        stringAdapter.toJson(writer, value.occurrenceAdUnit)
        writer.name("occurrenceFormat")
        stringAdapter.toJson(writer, value.occurrenceFormat)
        writer.endObject()
    }

    /**
     * Capacity 34 is the label length: a 20-character prefix, two parentheses and the twelve
     * letters of ScreenAdUnit.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("ScreenAdUnit").append(')')
    }
}
