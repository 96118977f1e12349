/*
 * Maps BlockTopStreaming to and from a JSON object using Moshi. The reader loop looks each name up
 * in a six-entry option table, decodes its value with a delegate adapter for that type, and stores
 * it in a nullable local. After the object ends, every field is checked and the instance is
 * constructed. The writer emits the six names in a fixed order with the same delegates. These
 * delegates are obtained from the supplied Moshi instance when the adapter is created and then
 * reused.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ldf.tele7.domain.model.explorer.ContentProgram

class BlockTopStreamingJsonAdapter(moshi: Moshi) : JsonAdapter<BlockTopStreaming>() {
    /**
     * Each name's index here must match its branch in fromJson's when; unknown names map to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title", "urlMobile", 
        "contents", "hasBackground")

    /**
     * Handles key, title and urlMobile.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, 
        emptySet(),
        "key"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, 
        emptySet(),
        "id"
    )

    /**
     * Resolves an adapter for List<ContentProgram> to read and write contents.
     */
    private val listAdapter: JsonAdapter<List<ContentProgram>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentProgram::class.java),
        emptySet(),
        "contents"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, 
        emptySet(),
        "hasBackground"
    )

    /**
     * Names may appear in any order; a repeated one keeps the last value read. Given
     * {"hasBackground":true,"id":2,"x":1,...}, hasBackground and id are set and x is skipped.
     */
    override fun fromJson(reader: JsonReader): BlockTopStreaming {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentProgram>? = null
        var hasBackground: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null JSON value throws here instead of leaving the field unset, so null and
                // absent give different errors.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> urlMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile", "urlMobile", reader)
                4 -> contents = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
                5 -> hasBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackground", "hasBackground", reader)
                // Unknown names are skipped together with their values
                -1 -> {
                    // The name has not yet been consumed when selectName misses, so it is skipped
                    // before the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Checked only after endObject, so the error reports the first absent field in this order,
        // regardless of input order.
        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (urlMobile == null) throw Util.missingProperty("urlMobile", "urlMobile", reader)
        if (contents == null) throw Util.missingProperty("contents", "contents", reader)
        if (hasBackground == null) throw Util.missingProperty("hasBackground", "hasBackground", reader)
        
        return BlockTopStreaming(key, id, title, urlMobile, contents, hasBackground)
    }

    /**
     * Always writes all six fields; passing null throws, so callers needing null output must wrap
     * the adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BlockTopStreaming?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key"); stringAdapter.toJson(writer, value_.key)
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("title"); stringAdapter.toJson(writer, value_.title)
        writer.name("urlMobile"); stringAdapter.toJson(writer, value_.urlMobile)
        writer.name("contents"); listAdapter.toJson(writer, value_.contents)
        writer.name("hasBackground"); booleanAdapter.toJson(writer, value_.hasBackground)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BlockTopStreaming)"
}
