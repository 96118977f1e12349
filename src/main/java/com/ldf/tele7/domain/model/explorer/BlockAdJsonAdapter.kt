/*
 * Reads and writes BlockAd as a JSON object, and Moshi finds it by the name BlockAdJsonAdapter
 * because BlockAd carries @JsonClass(generateAdapter = true). fromJson passes over the object once
 * and parks each matched value in a nullable local. It builds BlockAd only after endObject, so
 * keys may come in any order. toJson writes the same five keys in a fixed order, using the int and
 * string adapters fetched once in the constructor.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockAdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockAd>() {

    /**
     * Positions here are what selectName returns, so they must stay aligned with branches 0 to 4
     * of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "firstPosition",
        "firstFormat",
        "occurrence",
        "occurrenceFormat"
    )

    /**
     * One adapter serves id, firstPosition and occurrence alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstFormat")

    override fun fromJson(reader: JsonReader): BlockAd? {
        var id: Int? = null
        var firstPosition: Int? = null
        var occurrence: Int? = null
        var firstFormat: String? = null
        var occurrenceFormat: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A matched name is consumed and its index returned, while -1 leaves the name unread,
            // so that branch skips the name and then the value, dropping unknown keys. A repeated
            // key simply overwrites the earlier value, and an explicit JSON null throws through
            // unexpectedNull.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstPosition = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstPosition", "firstPosition", reader)
                2 -> firstFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstFormat", "firstFormat", reader)
                3 -> occurrence = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrence", "occurrence", reader)
                4 -> occurrenceFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrenceFormat", "occurrenceFormat", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Arguments are checked in order, so an object holding only id throws missingProperty for
        // firstPosition first.
        return BlockAd(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstPosition = firstPosition ?: throw Util.missingProperty("firstPosition", "firstPosition", reader),
            firstFormat = firstFormat ?: throw Util.missingProperty("firstFormat", "firstFormat", reader),
            occurrence = occurrence ?: throw Util.missingProperty("occurrence", "occurrence", reader),
            occurrenceFormat = occurrenceFormat ?: throw Util.missingProperty("occurrenceFormat", "occurrenceFormat", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BlockAd?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("firstPosition")
        intAdapter.toJson(writer, value.firstPosition)

        writer.name("firstFormat")
        stringAdapter.toJson(writer, value.firstFormat)

        writer.name("occurrence")
        intAdapter.toJson(writer, value.occurrence)

        writer.name("occurrenceFormat")
        stringAdapter.toJson(writer, value.occurrenceFormat)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockAd)"
}
