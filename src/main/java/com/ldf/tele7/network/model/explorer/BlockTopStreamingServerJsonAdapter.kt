/*
 * Converts BlockTopStreamingServer to and from a JSON object through Moshi delegate adapters
 * created once per adapter instance. Reading accepts the seven known names in any order and
 * ignores the rest. It then passes whatever was found, null for anything missing, straight to the
 * constructor, since no parameter has a default. Writing emits the same names in the order of the
 * options list.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BlockTopStreamingServerJsonAdapter(moshi: Moshi) :
        JsonAdapter<BlockTopStreamingServer>() {
    /**
     * Each name's position is the branch number used in fromJson, so reordering here requires
     * reordering the when branches.
     */
    private val options: Options = Options.of("template", "key", "id", "title", "urlMobile",
            "contents", "background")

    /**
     * Shared by the four String fields, template, key, title and urlMobile.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "template")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * The contents list holds ContentProgramServer entries, the same element type as the slideshow
     * block.
     */
    private val contentsAdapter: JsonAdapter<List<ContentProgramServer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContentProgramServer::class.java),
            emptySet(), "contents")

    private val backgroundAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "background")

    /**
     * Every property tolerates absence or JSON null and becomes null; if a name repeats, the later
     * value wins.
     */
    override fun fromJson(reader: JsonReader): BlockTopStreamingServer {
        var template: String? = null
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentProgramServer>? = null
        var background: Boolean? = null
        reader.beginObject()
        while (
            reader.hasNext()
        ) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its full value keeps the reader aligned, so
                    // unexpected fields from the server do not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    template = stringAdapter.fromJson(reader)
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                }
                2 -> {
                    id = integerAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                }
                4 -> {
                    urlMobile = stringAdapter.fromJson(reader)
                }
                5 -> {
                    contents = contentsAdapter.fromJson(reader)
                }
                6 -> {
                    background = backgroundAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return BlockTopStreamingServer(
                template = template,
                key = key,
                id = id,
                title = title,
                urlMobile = urlMobile,
                contents = contents,
                background = background
        )
    }

    /**
     * All seven names are written, including those holding null; the writer's serializeNulls
     * setting decides whether those appear.
     */
    override fun toJson(writer: JsonWriter, value_: BlockTopStreamingServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)

        writer.name("key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("id")
        integerAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("urlMobile")
        stringAdapter.toJson(writer, value_.urlMobile)

        writer.name("contents")
        contentsAdapter.toJson(writer, value_.contents)

        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)

        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("BlockTopStreamingServer").append(')')
        }
}
