/*
 * Serializes BlockSlideshowHighlighted to and from a seven-key JSON object with Moshi. It keeps
 * one child adapter per value type, so the String adapter handles key, title and urlMobile, and
 * the Boolean adapter handles both hasBackground and highlightedAdIsEnabled. fromJson scans the
 * object, stores each matched value in a nullable local and throws on an explicit JSON null. After
 * endObject it builds the block and throws if any key never appeared. toJson writes the seven keys
 * in declaration order.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlockSlideshowHighlightedJsonAdapter(moshi: Moshi) : JsonAdapter<BlockSlideshowHighlighted>() {
    /**
     * Index 6 is highlightedAdIsEnabled; a key appended here needs a matching case 7 in fromJson
     * and a write in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title",
        "urlMobile", "contents", "hasBackground", "highlightedAdIsEnabled")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val contentsAdapter: JsonAdapter<List<ContentHighlighted>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentHighlighted::class.java),
            emptySet(), "contents")

    /**
     * A single Boolean adapter is reused for both flags; the name passed here does not tie it to
     * hasBackground.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasBackground")

    override fun toString(): String = "GeneratedJsonAdapter(BlockSlideshowHighlighted)"

    override fun fromJson(reader: JsonReader): BlockSlideshowHighlighted {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentHighlighted>? = null
        var hasBackground: Boolean? = null
        var highlightedAdIsEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                3 -> urlMobile =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile",
                        "urlMobile", reader)
                4 -> contents =
                    contentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
                        "contents", reader)
                5 -> hasBackground =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackground",
                        "hasBackground", reader)
                // With {"highlightedAdIsEnabled":null} this throws unexpectedNull immediately,
                // while leaving the key out entirely fails later in missingProperty.
                6 -> highlightedAdIsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlightedAdIsEnabled", "highlightedAdIsEnabled",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, however deeply the unknown value nests.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in constructor order, so if key and highlightedAdIsEnabled are
        // both absent, the error reports key.
        return BlockSlideshowHighlighted(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
            hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground",
                "hasBackground", reader),
            highlightedAdIsEnabled = highlightedAdIsEnabled
                ?: throw Util.missingProperty("highlightedAdIsEnabled", "highlightedAdIsEnabled",
                    reader)
        )
    }

    /**
     * Passing null throws NullPointerException; wrap the adapter with nullSafe() to write JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value_: BlockSlideshowHighlighted?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("urlMobile")
        stringAdapter.toJson(writer, value_.urlMobile)
        writer.name("contents")
        contentsAdapter.toJson(writer, value_.contents)
        writer.name("hasBackground")
        booleanAdapter.toJson(writer, value_.hasBackground)
        // Written last, after hasBackground, which matches the property order of the data class.
        writer.name("highlightedAdIsEnabled")
        booleanAdapter.toJson(writer, value_.highlightedAdIsEnabled)
        writer.endObject()
    }
}
