/*
 * Reads and writes BookmarkChannel JSON objects in which both fields are required. fromJson
 * collects id and objectId through one Int adapter, skips unknown names and constructs directly.
 * Neither field has a default, so no mask or cached constructor is needed. toJson names id
 * explicitly, then writes objectId last.
 */
package com.ldf.tele7.domain.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import helper.DataHelper

/** Generated JSON adapter for [BookmarkChannel] */
internal class BookmarkChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookmarkChannel>() {
    /**
     * Indices 0 and 1 are the selectName results matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "objectId"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BookmarkChannel? {
        reader.beginObject()
        var id: Int? = null
        var objectId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull, while an absent field throws
                // missingProperty at construction below.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> objectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
                    "objectId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are discarded with their values, so extra names do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookmarkChannel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: BookmarkChannel?) {
        if (value == null) {
            // A null input throws rather than being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The call receives id's value and the next name, and objectId's value follows directly.
        DataHelper.writeNamed(value.id, intAdapter, writer, "objectId")
        intAdapter.toJson(writer, value.objectId)
        writer.endObject()
    }

    /**
     * 37 equals the label's character count.
     */
    override fun toString(): String = DataHelper.toStringOf(37, "GeneratedJsonAdapter(BookmarkChannel)")
}
