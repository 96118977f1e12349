/*
 * Converts a BlockPlatformsGrid.Replay to and from a JSON object with the keys title, id and
 * contents, using Moshi. Reading walks the object key by key and matches each name against a fixed
 * options table. Each value is kept in a nullable local, and the Replay is built only after the
 * closing brace, once all three keys have been seen. Writing emits the three keys in a fixed order
 * through the same child adapters.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import platform.PlatformGridContent

class BlockPlatformsGrid_ReplayJsonAdapter(moshi: Moshi) : JsonAdapter<BlockPlatformsGrid.Replay>() {
    /**
     * The position of each name here is what selectName returns, so the 0, 1 and 2 cases in
     * fromJson must be changed too if a key is added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id", "contents")

    /**
     * One String adapter serves both title and id, since neither is looked up with qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val contentsAdapter: JsonAdapter<List<PlatformGridContent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlatformGridContent::class.java),
            emptySet(), "contents")

    override fun toString(): String = "GeneratedJsonAdapter(BlockPlatformsGrid.Replay)"

    override fun fromJson(reader: JsonReader): BlockPlatformsGrid.Replay {
        var title: String? = null
        var id: String? = null
        var contents: List<PlatformGridContent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value: two
            // title entries keep the second.
            when (reader.selectName(options)) {
                0 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> contents =
                    contentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
                        "contents", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockPlatformsGrid.Replay(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockPlatformsGrid.Replay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("contents")
        contentsAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }
}
