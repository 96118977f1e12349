/*
 * Reads and writes BlockSlideshowHighlightedServer as a JSON object of eight keys. Reading starts
 * with every field null, matches each name against the option table, and fills the matching field
 * through a string, integer, list or boolean adapter fetched once from Moshi when the adapter is
 * built. Unknown names are skipped with their values, and the result is built after the object
 * closes. Writing emits all eight keys in table order, even those that are null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for [BlockSlideshowHighlightedServer].
 */
class BlockSlideshowHighlightedServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockSlideshowHighlightedServer>() {
    /**
     * The order of these names sets the indices 0 to 7 that the when branches in fromJson use;
     * adding a key means appending it here and adding a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "template", "key", "id", "title",
        "urlMobile", "contents", "background", "highlightedAdIsEnabled"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "template"
    )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * The element type ContentHighlightedServer is passed explicitly through
     * Types.newParameterizedType, so Moshi can find the adapter for each array element.
     */
    private val listOfContentAdapter: JsonAdapter<List<ContentHighlightedServer>?> =
        moshi.adapter<List<ContentHighlightedServer>>(
            Types.newParameterizedType(List::class.java, ContentHighlightedServer::class.java),
            emptySet(),
            "contents"
        )

    /**
     * A single Boolean adapter serves both flag fields; the "background" argument only labels the
     * field in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "background")

    override fun fromJson(reader: JsonReader): BlockSlideshowHighlightedServer {
        var template: String? = null
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentHighlightedServer>? = null
        var background: Boolean? = null
        var highlightedAdIsEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index outside 0 to 7 can only be -1, which the last branch handles by discarding
            // the name and its whole value, nested objects included.
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)

                1 -> key = stringAdapter.fromJson(reader)

                2 -> id = integerAdapter.fromJson(reader)

                3 -> title = stringAdapter.fromJson(reader)

                4 -> urlMobile = stringAdapter.fromJson(reader)

                5 -> contents = listOfContentAdapter.fromJson(reader)

                6 -> background = booleanAdapter.fromJson(reader)

                // Reuses the boolean adapter, so a non-boolean value for this key fails the read
                // just as it would for background.
                7 -> highlightedAdIsEnabled = booleanAdapter.fromJson(reader)

                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every constructor argument comes from a nullable local, so an object lacking some keys
        // still yields an instance with those fields null.
        return BlockSlideshowHighlightedServer(
            template = template,
            key = key,
            id = id,
            title = title,
            urlMobile = urlMobile,
            contents = contents,
            background = background,
            highlightedAdIsEnabled = highlightedAdIsEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value__: BlockSlideshowHighlightedServer?) {
        if (value__ == null) {
            // Throws instead of writing JSON null; wrap the adapter with nullSafe if the block
            // itself may be absent.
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
        listOfContentAdapter.toJson(writer, value__.contents)
        writer.name("background")
        booleanAdapter.toJson(writer, value__.background)
        // This flag is written last, after background, following the order of the option table.
        writer.name("highlightedAdIsEnabled")
        booleanAdapter.toJson(writer, value__.highlightedAdIsEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockSlideshowHighlightedServer)"
}
