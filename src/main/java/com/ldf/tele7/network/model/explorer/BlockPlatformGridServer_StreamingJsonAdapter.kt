/*
 * Reads and writes BlockPlatformGridServer.Streaming as a three-key JSON object with template, id
 * and title, mirroring the Replay adapter field for field. Parsing walks the object name by name,
 * routes each known name to a string or integer adapter obtained from Moshi, and skips the rest.
 * Serialization always writes all three keys, including those whose value is null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [BlockPlatformGridServer.Streaming].
 */
class BlockPlatformGridServer_StreamingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockPlatformGridServer.Streaming>() {
    /**
     * The indices 0 to 2 used in fromJson follow this order, so a name and its branch must move
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template", "id", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "template")

    /**
     * A boxed Integer adapter is used because the id field is a nullable Int?.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BlockPlatformGridServer.Streaming {
        var template: String? = null
        var id: Int? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 branch catches names outside the table, so unexpected server keys are
            // consumed instead of failing the read.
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
        // No field is required: an empty object {} yields a Streaming with id, template and title
        // all null.
        return BlockPlatformGridServer.Streaming(
            id = id,
            template = template,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value__: BlockPlatformGridServer.Streaming?) {
        if (value__ == null) {
            // A null top-level value is rejected with an exception instead of being written as
            // JSON null.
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

    override fun toString(): String = "GeneratedJsonAdapter(BlockPlatformGridServer.Streaming)"
}
