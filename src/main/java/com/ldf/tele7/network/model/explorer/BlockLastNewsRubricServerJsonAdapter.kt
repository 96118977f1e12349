/*
 * Maps a BlockLastNewsRubricServer to and from a JSON object of seven names with Moshi. fromJson
 * keeps one local per field, each starting null, and fills them as selectName matches names
 * against options. Key order in the input does not matter, and missing keys leave nulls. The
 * ContentNewsServer list is parsed by an adapter built for that parameterized type. toJson writes
 * the same seven names in options order. For {"id":5,"x":[1],"title":"A"}, id takes index 2, x
 * returns -1 and is skipped, and title takes index 3, which gives id 5, title "A" and null for
 * every other field.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BlockLastNewsRubricServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlockLastNewsRubricServer>() {

    /**
     * The when in fromJson relies on these positions, 0 for template through 6 for background.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "template",
        "key",
        "id",
        "title",
        "urlMobile",
        "contents",
        "background",
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "template")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi's adapter for ContentNewsServer
     * decodes each array entry.
     */
    private val contentsAdapter: JsonAdapter<List<ContentNewsServer>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContentNewsServer::class.java),
            emptySet(),
            "contents",
        )

    /**
     * The boxed Boolean lets a JSON null or a missing key become null rather than false.
     */
    private val backgroundAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "background")

    override fun fromJson(reader: JsonReader): BlockLastNewsRubricServer {
        var template: String? = null
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentNewsServer>? = null
        var background: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)
                1 -> key = stringAdapter.fromJson(reader)
                2 -> id = integerAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> urlMobile = stringAdapter.fromJson(reader)
                5 -> contents = contentsAdapter.fromJson(reader)
                6 -> background = backgroundAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; without it the enclosing reader would be left inside this
        // object.
        reader.endObject()

        return BlockLastNewsRubricServer(
            template = template,
            key = key,
            id = id,
            title = title,
            urlMobile = urlMobile,
            contents = contents,
            background = background,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockLastNewsRubricServer?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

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

    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(BlockLastNewsRubricServer)") }
}
