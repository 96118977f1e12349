/*
 * Converts Replay objects to and from JSON with Moshi, and requires all nine properties when
 * reading. The constructor resolves a List<String> adapter, an Int adapter and one String adapter.
 * fromJson matches keys against a fixed option table, gathers the values in nullable locals and
 * builds the Replay only after the closing brace. toJson writes the nine keys in one fixed order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReplayJsonAdapter(moshi: Moshi) : JsonAdapter<Replay>() {

    /**
     * Key table whose positions 0 to 8 are the branch numbers in fromJson, so reordering or
     * inserting a name here means renumbering every branch.
     */
    val options: JsonReader.Options
    val channelsAdapter: JsonAdapter<List<String>>
    val idAdapter: JsonAdapter<Int>
    val stringAdapter: JsonAdapter<String>

    init {
        val options = JsonReader.Options.of("channels", "id", "logoUrl", "name", "nameT7", "platformUrl", "type", "typeT7", "urlT7")
        // A class literal alone would lose the element type, so the List<String> type is built
        // explicitly for the channels adapter.
        val channelsType = Types.newParameterizedType(List::class.java, String::class.java)

        this.options = options
        this.channelsAdapter = moshi.adapter(channelsType, emptySet(), "channels")
        this.idAdapter = moshi.adapter(Int::class.java, emptySet(), "id")
        // This one String adapter is reused for all seven string properties, not only logoUrl.
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "logoUrl")
    }

    /**
     * A key that appears twice keeps its last value, because each branch simply overwrites the
     * local. An explicit JSON null fails at once with unexpectedNull, while a key that never
     * appears is detected only after the loop, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): Replay {
        var channels: List<String>? = null
        var id: Int? = null
        var logoUrl: String? = null
        var name: String? = null
        var nameT7: String? = null
        var platformUrl: String? = null
        var type: String? = null
        var typeT7: String? = null
        var urlT7: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known key and returns its option index, or returns -1 for an
            // unknown key and leaves that key unread.
            when (reader.selectName(options)) {
                0 -> {
                    channels = channelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
                }
                1 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                4 -> {
                    nameT7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameT7", "nameT7", reader)
                }
                5 -> {
                    platformUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformUrl", "platformUrl", reader)
                }
                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                7 -> {
                    typeT7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeT7", "typeT7", reader)
                }
                8 -> {
                    urlT7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlT7", "urlT7", reader)
                }
                -1 -> {
                    // An unknown key is skipped whole, name then value, so extra keys never break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Replay(
            channels ?: throw Util.missingProperty("channels", "channels", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            nameT7 ?: throw Util.missingProperty("nameT7", "nameT7", reader),
            platformUrl ?: throw Util.missingProperty("platformUrl", "platformUrl", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            typeT7 ?: throw Util.missingProperty("typeT7", "typeT7", reader),
            urlT7 ?: throw Util.missingProperty("urlT7", "urlT7", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Replay?) {
        // A null Replay is refused rather than written as JSON null, and the message points
        // callers to the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        channelsAdapter.toJson(writer, value.channels)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("nameT7")
        stringAdapter.toJson(writer, value.nameT7)
        writer.name("platformUrl")
        stringAdapter.toJson(writer, value.platformUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("typeT7")
        stringAdapter.toJson(writer, value.typeT7)
        writer.name("urlT7")
        stringAdapter.toJson(writer, value.urlT7)
        writer.endObject()
    }

    /**
     * The builder capacity 28 is exactly the label length: a 20-character prefix, two parentheses
     * and the six letters of Replay.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter").append('(').append("Replay").append(')')
    }
}
