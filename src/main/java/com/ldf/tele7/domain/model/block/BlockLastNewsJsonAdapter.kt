/*
 * Converts BlockLastNews to and from a JSON object with Moshi. Four delegate adapters are resolved
 * once from Moshi: string, int, boolean and a list of ContentNews. The list adapter in turn uses
 * whatever adapter Moshi provides for ContentNews. fromJson matches each key against options,
 * stores its value, and skips unknown keys. It then builds the object after endObject and throws
 * for any of the seven properties still unset. toJson writes all seven properties in the same
 * fixed order.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentNews
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlockLastNewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockLastNews>() {

    /**
     * The order matters because selectName returns the index in this list; for example, "contents"
     * is 4 and "isRubric" is 6.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "id",
        "title",
        "urlMobile",
        "contents",
        "hasBackground",
        "isRubric"
    )

    /**
     * Shared by key, title and urlMobile.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "key")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * The parameterized type makes Moshi build an adapter for List<ContentNews> instead of a raw
     * List, so each element is read by the ContentNews adapter.
     */
    val contentsAdapter: JsonAdapter<List<ContentNews>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentNews::class.java),
        emptySet(), "contents")

    /**
     * Shared by hasBackground and isRubric.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "hasBackground")


    override fun fromJson(reader: JsonReader): BlockLastNews {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentNews>? = null
        var hasBackground: Boolean? = null
        var isRubric: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key that is not in options, leaving the name unread for the skip
            // branch.
            when (reader.selectName(options)) {
                -1-> {
                    // Consumes the unknown name and then its whole value, so nested arrays or
                    // objects under unknown keys are passed over.
                    reader.skipName()
                    reader.skipValue()
                }
                0-> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1-> {
                    id =  intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                3 -> {
                    urlMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile", "urlMobile", reader)
                }
                4-> {
                    // An empty JSON array gives an empty list and is accepted, while an explicit
                    // null throws.
                    contents = contentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
                }
                5 -> {
                    hasBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackground", "hasBackground", reader)
                }
                6 -> {
                    isRubric = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRubric", "isRubric", reader)
                }
            }
        }
        reader.endObject()

        // Absent keys are reported in argument order, starting with key; for example, an object
        // holding only key and id fails on title.
        return BlockLastNews(
                key = key?: throw Util.missingProperty("key", "key", reader),
                id = id?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
                contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
                hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground", "hasBackground",reader),
                isRubric = isRubric ?: throw Util.missingProperty("isRubric", "isRubric", reader))
    }

    override fun toJson(writer: JsonWriter, value: BlockLastNews?) {
        // A null value is rejected instead of being written as JSON null; callers need the
        // nullSafe() wrapper for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("urlMobile")
        stringAdapter.toJson(writer, value.urlMobile)
        writer.name("contents")
        contentsAdapter.toJson(writer, value.contents)
        writer.name("hasBackground")
        booleanAdapter.toJson(writer, value.hasBackground)
        writer.name("isRubric")
        booleanAdapter.toJson(writer, value.isRubric)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 matches the text: 20 for GeneratedJsonAdapter + 13 for BlockLastNews + 2
        // parentheses.
        return buildString(35) {
            append("GeneratedJsonAdapter(BlockLastNews)")
        }
    }

}
