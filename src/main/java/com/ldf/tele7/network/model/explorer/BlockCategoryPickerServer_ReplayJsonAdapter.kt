/*
 * Turns a JSON object with the names template, id and title into a
 * BlockCategoryPickerServer.Replay and back, using Moshi's streaming reader and writer. fromJson
 * walks the object key by key, hands each known value to a nested string or integer adapter, and
 * builds the Replay once the object closes. toJson writes the three names in a fixed order.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockCategoryPickerServer_ReplayJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlockCategoryPickerServer.Replay>() {

    /**
     * selectName returns positions in this list, so branches 0, 1 and 2 in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template", "id", "title")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "template")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BlockCategoryPickerServer.Replay {
        var template: String? = null
        var id: Int? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)
                1 -> id = integerAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BlockCategoryPickerServer.Replay(template, id, title)
    }

    override fun toJson(writer: JsonWriter, value_: BlockCategoryPickerServer.Replay?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("template"); stringAdapter.toJson(writer, value_.template)
        writer.name("id"); integerAdapter.toJson(writer, value_.id)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(54) { append("GeneratedJsonAdapter(BlockCategoryPickerServer.Replay)") }
}
