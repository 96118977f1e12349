/*
 * Converts between a JSON object with the keys template, id and title and a
 * BlockPlatformGridServer.Replay value through Moshi's streaming reader and writer. Reading
 * matches each name against a prebuilt option table, hands the value to a string or boxed-integer
 * adapter taken from the Moshi instance, and builds the Replay once the object closes. Writing
 * emits the same three keys in a fixed order.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [BlockPlatformGridServer.Replay].
 */
class BlockPlatformGridServer_ReplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockPlatformGridServer.Replay>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0,
     * 1 and 2 depend on this order; reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template", "id", "title")

    /**
     * One string adapter serves both template and title; the last argument only names the field
     * for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "template")

    /**
     * Asks for the boxed java.lang.Integer type rather than primitive int, which matches the
     * nullable Int? field it fills.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BlockPlatformGridServer.Replay {
        var template: String? = null
        var id: Int? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the option index for a known name or -1 for any other name, so the
            // branches below cover every result.
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)
                1 -> id = integerAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its field null, and a key seen twice keeps the value
        // read last.
        return BlockPlatformGridServer.Replay(
            id = id,
            template = template,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value__: BlockPlatformGridServer.Replay?) {
        if (value__ == null) {
            // This adapter never writes a JSON null for a missing object; callers with nullable
            // values need the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value__.template)
        writer.name("id")
        integerAdapter.toJson(writer, value__.id)
        writer.name("title")
        stringAdapter.toJson(writer, value__.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockPlatformGridServer.Replay)"
}
