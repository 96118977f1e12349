/*
 * Maps BlockSlideshowCatalogProgramsServer to and from a seven-key JSON object. fromJson starts
 * every field as null, walks the object matching names against an option table, fills each field
 * through a shared string, integer, list or boolean adapter, and skips unknown names. The data
 * class is built only after endObject, from whatever was found. toJson writes all seven keys in
 * the table's order, each through the same adapter that reads it.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for [BlockSlideshowCatalogProgramsServer].
 */
class BlockSlideshowCatalogProgramsServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockSlideshowCatalogProgramsServer>() {
    /**
     * The position of each name is the index selectName returns, so "contents" at index 5 lands in
     * the branch that uses the list adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template", "key", "id", "title",
        "urlMobile", "contents", "background")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "template")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Builds the parameterized type List<ContentCatalogProgramsServer> at runtime so that Moshi
     * looks up an adapter for the element type and applies it to each array element.
     */
    private val listOfContentAdapter: JsonAdapter<List<ContentCatalogProgramsServer>?> =
        moshi.adapter<List<ContentCatalogProgramsServer>>(Types.newParameterizedType(List::class.java,
            ContentCatalogProgramsServer::class.java), emptySet(), "contents")

    /**
     * The boxed Boolean type matches the nullable background field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "background")

    override fun fromJson(reader: JsonReader): BlockSlideshowCatalogProgramsServer {
        var template: String? = null
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentCatalogProgramsServer>? = null
        var background: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch reads exactly one value, so the reader is back at a name or at the end
            // of the object for the next hasNext check.
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)

                1 -> key = stringAdapter.fromJson(reader)

                2 -> id = integerAdapter.fromJson(reader)

                3 -> title = stringAdapter.fromJson(reader)

                4 -> urlMobile = stringAdapter.fromJson(reader)

                5 -> contents = listOfContentAdapter.fromJson(reader)

                6 -> background = booleanAdapter.fromJson(reader)

                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys stay null; for example {"id":3} produces an instance with id 3 and the
        // other six fields null.
        return BlockSlideshowCatalogProgramsServer(
            template = template,
            key = key,
            id = id,
            title = title,
            urlMobile = urlMobile,
            contents = contents,
            background = background
        )
    }

    override fun toJson(writer: JsonWriter, value__: BlockSlideshowCatalogProgramsServer?) {
        if (value__ == null) {
            // Writing requires a non-null block; null-tolerant callers must wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value__.template)
        writer.name("key")
        stringAdapter.toJson(writer, value__.key)
        writer.name("id")
        integerAdapter.toJson(writer, value__.id)
        writer.name("title")
        stringAdapter.toJson(writer, value__.title)
        writer.name("urlMobile")
        stringAdapter.toJson(writer, value__.urlMobile)
        writer.name("contents")
        // A null contents list goes to the list adapter as is rather than being replaced by an
        // empty array.
        listOfContentAdapter.toJson(writer, value__.contents)
        writer.name("background")
        booleanAdapter.toJson(writer, value__.background)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockSlideshowCatalogProgramsServer)"
}
