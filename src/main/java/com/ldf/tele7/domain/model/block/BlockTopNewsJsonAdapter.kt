/*
 * Reads and writes BlockTopNews as a JSON object through Moshi. fromJson matches names against a
 * six-entry option table and decodes each value with a delegate adapter chosen by type. It keeps
 * the results in nullable locals and builds the object only after the closing brace, once every
 * field is confirmed present. toJson writes the same six names in a fixed order through those
 * delegates. The delegates come from the Moshi instance at construction and are reused for every
 * call.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ldf.tele7.domain.model.explorer.ContentNews

class BlockTopNewsJsonAdapter(moshi: Moshi) : JsonAdapter<BlockTopNews>() {
    /**
     * The order of names fixes the indices used by the when in fromJson; changing one without the
     * other mislabels fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title", "urlMobile", 
        "contents", "hasBackground")

    /**
     * Used for key, title and urlMobile.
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
     * Delegate for the contents array, built as a parameterized List<ContentNews> type.
     */
    private val listAdapter: JsonAdapter<List<ContentNews>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentNews::class.java),
        emptySet(),
        "contents"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, 
        emptySet(),
        "hasBackground"
    )

    /**
     * Input field order is free, and a duplicate name overwrites the earlier value. For
     * {"key":"a","junk":{},...}, key is set and junk is dropped along with its nested object.
     */
    override fun fromJson(reader: JsonReader): BlockTopNews {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentNews>? = null
        var hasBackground: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with an unexpected-null error, separately from
                // the missing-property check below.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> urlMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile", "urlMobile", reader)
                4 -> contents = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
                5 -> hasBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackground", "hasBackground", reader)
                // Unknown names are skipped together with their values
                -1 -> {
                    // Both calls are needed because an unmatched name is still pending in the
                    // reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // These checks run in declaration order, so with both id and title absent the error names
        // id.
        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (urlMobile == null) throw Util.missingProperty("urlMobile", "urlMobile", reader)
        if (contents == null) throw Util.missingProperty("contents", "contents", reader)
        if (hasBackground == null) throw Util.missingProperty("hasBackground", "hasBackground", reader)
        
        return BlockTopNews(key, id, title, urlMobile, contents, hasBackground)
    }

    /**
     * Writes all six fields unconditionally; a null block throws, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BlockTopNews?) {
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
    override fun toString(): String = "GeneratedJsonAdapter(BlockTopNews)"
}
