/*
 * Maps BlockSlideshowCatalogPrograms to and from a flat JSON object of six keys through Moshi.
 * Each value goes to a child adapter chosen by its type: String for key, title and urlMobile, Int
 * for id, Boolean for hasBackground and a list adapter for contents. fromJson fills six nullable
 * locals while scanning keys, then builds the block in one constructor call, so a missing key
 * fails only after the whole object is read. toJson mirrors that layout and writes every property
 * in declaration order.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlockSlideshowCatalogProgramsJsonAdapter(moshi: Moshi) : JsonAdapter<BlockSlideshowCatalogPrograms>() {
    /**
     * Positions 0 to 5 in this table are the case numbers in fromJson; reordering names here
     * without changing the when puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title",
        "urlMobile", "contents", "hasBackground")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val contentsAdapter: JsonAdapter<List<ContentCatalogPrograms>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ContentCatalogPrograms::class.java), emptySet(), "contents")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasBackground")

    override fun toString(): String = "GeneratedJsonAdapter(BlockSlideshowCatalogPrograms)"

    override fun fromJson(reader: JsonReader): BlockSlideshowCatalogPrograms {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentCatalogPrograms>? = null
        var hasBackground: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"key":"k","id":3,"ads":true}, key gives 0 and id gives 1, while ads gives -1
            // and is skipped; a key sent twice keeps its last value.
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
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The checks for missing keys run after endObject, so the whole object has been consumed,
        // and the error names the first absent property in constructor order, key before id and so
        // on.
        reader.endObject()
        return BlockSlideshowCatalogPrograms(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
            hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground",
                "hasBackground", reader)
        )
    }

    /**
     * Null input throws NullPointerException instead of writing null; wrapping the adapter with
     * nullSafe() is how to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: BlockSlideshowCatalogPrograms?) {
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
        writer.endObject()
    }
}
