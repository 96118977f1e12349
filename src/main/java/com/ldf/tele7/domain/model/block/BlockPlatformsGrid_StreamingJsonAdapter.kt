/*
 * Reads and writes BlockPlatformsGrid.Streaming as a JSON object with title, id and contents, in
 * the same shape BlockPlatformsGrid_ReplayJsonAdapter uses for Replay, so only the target type
 * differs. fromJson collects each known key into a nullable local and skips unknown ones. After
 * endObject it builds the Streaming, throwing if any of the three keys was absent. An explicit
 * JSON null for any of them throws at once. toJson writes the keys in a fixed title, id, contents
 * order.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import platform.PlatformGridContent

class BlockPlatformsGrid_StreamingJsonAdapter(moshi: Moshi) : JsonAdapter<BlockPlatformsGrid.Streaming>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id", "contents")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Resolved once per adapter instance; Moshi builds the list adapter from whatever adapter it
     * holds for PlatformGridContent.
     */
    private val contentsAdapter: JsonAdapter<List<PlatformGridContent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlatformGridContent::class.java),
            emptySet(), "contents")

    override fun toString(): String = "GeneratedJsonAdapter(BlockPlatformsGrid.Streaming)"

    override fun fromJson(reader: JsonReader): BlockPlatformsGrid.Streaming {
        var title: String? = null
        var id: String? = null
        var contents: List<PlatformGridContent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
                    // skipValue drops the whole value, nested arrays or objects included, so for
                    // {"x":{"a":1},"id":"7"} reading resumes cleanly at id.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockPlatformsGrid.Streaming(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
        )
    }

    /**
     * A null Streaming is rejected here rather than written as JSON null; callers that need that
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BlockPlatformsGrid.Streaming?) {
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
