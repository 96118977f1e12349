/*
 * Converts BlockSlideshowPrograms to and from a JSON object with Moshi. On reading, each name is
 * matched against a fixed option table. The value goes through one of four delegate adapters,
 * which are shared by all fields of the same type, and is held in a local until the object closes.
 * Only then are all seven fields checked for presence and the instance built. Writing emits the
 * same seven names in a fixed order through the same delegates, which are looked up once, when
 * this adapter is constructed from the Moshi instance it receives.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ldf.tele7.domain.model.explorer.ContentProgram

class BlockSlideshowProgramsJsonAdapter(moshi: Moshi) : JsonAdapter<BlockSlideshowPrograms>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order; a name not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title", "urlMobile", 
        "contents", "hasBackground", "loginRequired")

    /**
     * Reads and writes key, title and urlMobile alike; the field name passed is just the first
     * field it serves.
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
     * The element type must match the contents property, so Moshi resolves a List<ContentProgram>
     * adapter here.
     */
    private val listAdapter: JsonAdapter<List<ContentProgram>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentProgram::class.java),
        emptySet(),
        "contents"
    )

    /**
     * Handles both hasBackground and loginRequired.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, 
        emptySet(),
        "hasBackground"
    )

    /**
     * Fields may arrive in any order, and a repeated name keeps its last value. Example:
     * {"id":7,"extra":[1,2],"key":"k",...} sets id, skips extra together with its whole array,
     * then sets key.
     */
    override fun fromJson(reader: JsonReader): BlockSlideshowPrograms {
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentProgram>? = null
        var hasBackground: Boolean? = null
        var loginRequired: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once as an unexpected null rather than treated as
                // absent, so no field here can end up null.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> urlMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile", "urlMobile", reader)
                4 -> contents = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents", reader)
                5 -> hasBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackground", "hasBackground", reader)
                6 -> loginRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginRequired", "loginRequired", reader)
                // Unknown names are skipped together with their values
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after the whole object is consumed, so the field reported
        // missing is the first absent one in this declaration order, whatever order the input had.
        reader.endObject()
        
        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (urlMobile == null) throw Util.missingProperty("urlMobile", "urlMobile", reader)
        if (contents == null) throw Util.missingProperty("contents", "contents", reader)
        if (hasBackground == null) throw Util.missingProperty("hasBackground", "hasBackground", reader)
        if (loginRequired == null) throw Util.missingProperty("loginRequired", "loginRequired", reader)
        
        return BlockSlideshowPrograms(key, id, title, urlMobile, contents, hasBackground, loginRequired)
    }

    /**
     * Every field is always written and none is omitted; a null object is refused, so callers that
     * need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BlockSlideshowPrograms?) {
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
        writer.name("loginRequired"); booleanAdapter.toJson(writer, value_.loginRequired)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BlockSlideshowPrograms)"
}
