/*
 * Hand-written Moshi adapter for BlockLastNews, found by its name next to the @JsonClass class.
 * Reading collects the seven properties into nullable locals in any key order. It rejects explicit
 * nulls as they arrive and absent keys once the object closes, then constructs the model. Writing
 * emits the same seven keys in declaration order, and the nested contents list goes through a list
 * adapter that hands each element to Moshi's adapter for ContentNews.
 */
package com.ldf.tele7.domain.model.explorer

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
     * selectName returns a position in this list, so adding or reordering a name means renumbering
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "id",
        "title",
        "urlMobile",
        "contents",
        "hasBackground",
        "isRubric"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Asked for by the full List<ContentNews> type so the element type survives erasure and each
     * item is decoded as ContentNews.
     */
    private val contentsAdapter: JsonAdapter<List<ContentNews>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentNews::class.java), emptySet(), "contents")
    /**
     * Shared by hasBackground and isRubric.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasBackground")

    override fun fromJson(reader: JsonReader): BlockLastNews? {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentNews>? = null
        var hasBackground: Boolean? = null
        var isRubric: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key leaves the last value. An explicit null, such as "title": null,
            // throws unexpectedNull right away instead of waiting for the missing-property checks.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> urlMobile = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlMobile", "urlMobile", reader)
                4 -> contents = contentsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contents", "contents", reader)
                5 -> hasBackground = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasBackground", "hasBackground", reader)
                6 -> isRubric = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRubric", "isRubric", reader)
                -1 -> { // inconnu => on saute
                    // Both skips are needed: selectName returned -1 without consuming the name,
                    // and the value must also be passed over before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys surface here in argument order, so input lacking both title and contents
        // reports only title.
        return BlockLastNews(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
            hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground", "hasBackground", reader),
            isRubric = isRubric ?: throw Util.missingProperty("isRubric", "isRubric", reader),
        )
    }

    /**
     * Null is refused outright. Output order is fixed by these calls, and keys skipped on read are
     * not written back.
     */
    override fun toJson(writer: JsonWriter, value: BlockLastNews?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key"); stringAdapter.toJson(writer, value.key)
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("urlMobile"); stringAdapter.toJson(writer, value.urlMobile)
        writer.name("contents"); contentsAdapter.toJson(writer, value.contents)
        writer.name("hasBackground"); booleanAdapter.toJson(writer, value.hasBackground)
        writer.name("isRubric"); booleanAdapter.toJson(writer, value.isRubric)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockLastNews)"
}
