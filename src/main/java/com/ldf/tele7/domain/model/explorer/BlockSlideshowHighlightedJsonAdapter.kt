/*
 * Moshi adapter for BlockSlideshowHighlighted, located by name from the model's @JsonClass
 * annotation. fromJson walks the object one name at a time and fills nullable locals from three
 * shared scalar adapters and one list adapter. Only after endObject does it check that each of the
 * seven keys appeared. toJson emits those keys in a fixed sequence, so output order never depends
 * on input order.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlockSlideshowHighlightedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockSlideshowHighlighted>() {

    /**
     * Order matters: index 6 is highlightedAdIsEnabled, matching branch 6 below, and inserting a
     * name in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "id",
        "title",
        "urlMobile",
        "contents",
        "hasBackground",
        "highlightedAdIsEnabled"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Built from List<ContentHighlighted> so each element is decoded by the adapter Moshi holds
     * for ContentHighlighted.
     */
    private val contentsAdapter: JsonAdapter<List<ContentHighlighted>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContentHighlighted::class.java),
            emptySet(),
            "contents"
        )
    /**
     * Used for both hasBackground and highlightedAdIsEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasBackground")

    override fun fromJson(reader: JsonReader): BlockSlideshowHighlighted? {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentHighlighted>? = null
        var hasBackground: Boolean? = null
        var highlightedAdIsEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names yield -1, whose branch must skip both name and value. Matched names
            // are consumed by selectName, and a repeat of the same key overwrites the earlier
            // value.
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
                // An explicit null here throws at once, so a payload with
                // "highlightedAdIsEnabled": null fails even when every other key is valid.
                6 -> highlightedAdIsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlightedAdIsEnabled", "highlightedAdIsEnabled", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Each missing key throws missingProperty. With contents absent, key through urlMobile
        // pass and the check on contents throws first.
        return BlockSlideshowHighlighted(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
            hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground", "hasBackground", reader),
            highlightedAdIsEnabled = highlightedAdIsEnabled
                ?: throw Util.missingProperty("highlightedAdIsEnabled", "highlightedAdIsEnabled", reader),
        )
    }

    /**
     * A null value throws immediately, so wrap this adapter with nullSafe() where null must be
     * written.
     */
    override fun toJson(writer: JsonWriter, value: BlockSlideshowHighlighted?) {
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
        writer.name("highlightedAdIsEnabled"); booleanAdapter.toJson(writer, value.highlightedAdIsEnabled)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model, in the form Moshi uses for generated adapters.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BlockSlideshowHighlighted)"
}
