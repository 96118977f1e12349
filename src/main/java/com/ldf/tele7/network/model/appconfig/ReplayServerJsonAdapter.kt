/*
 * Converts a JSON object to ReplayServer and back, using nine keys of which only "channels" is
 * optional. Keys are matched by selectName against the options table, and values go into local
 * nullable slots. The object is built after endObject, once every required slot is filled. Four
 * keys use snake_case in JSON but camelCase in Kotlin, so the error calls pass both names. One Int
 * adapter and one String adapter serve all scalar properties, and channels has its own list
 * adapter.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReplayServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReplayServer>() {
    /**
     * Branch numbers 0 to 8 in fromJson follow this order exactly; adding or moving a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "channels",
            "id",
            "logoUrl",
            "name",
            "name_t7",
            "platform_url",
            "type",
            "type_t7",
            "url_t7",
        )

    /**
     * Declared with a nullable type because channels may be null; the parameterized List<String>
     * type keeps the element type past erasure.
     */
    private val channelsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "channels",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Serves logoUrl and the six other String properties alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "logoUrl")

    override fun fromJson(reader: JsonReader): ReplayServer {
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
        // A key seen twice keeps its last value, since each branch simply overwrites its slot.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: an absent "channels" key leaves the slot null, and whatever
                // the list adapter returns, null included, is stored as it is.
                0 -> channels = channelsAdapter.fromJson(reader)
                1 ->
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                2 ->
                    logoUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "logoUrl",
                            "logoUrl",
                            reader,
                        )
                3 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                // unexpectedNull gets the Kotlin property name nameT7 first and the JSON key
                // name_t7 second, so a failure can refer to both the property and the key.
                4 ->
                    nameT7 =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nameT7",
                            "name_t7",
                            reader,
                        )
                5 ->
                    platformUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "platformUrl",
                            "platform_url",
                            reader,
                        )
                6 ->
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                7 ->
                    typeT7 =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "typeT7",
                            "type_t7",
                            reader,
                        )
                8 ->
                    urlT7 =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "urlT7",
                            "url_t7",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example:
        // {"id":1,"logoUrl":"a","name":"b","name_t7":"c","platform_url":"d","type":"e","type_t7":"f","url_t7":"g"}
        // builds a ReplayServer with channels null; drop "type" and the read fails here with
        // missingProperty for type.
        return ReplayServer(
            channels = channels,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameT7 = nameT7 ?: throw Util.missingProperty("nameT7", "name_t7", reader),
            platformUrl = platformUrl ?: throw Util.missingProperty("platformUrl", "platform_url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            typeT7 = typeT7 ?: throw Util.missingProperty("typeT7", "type_t7", reader),
            urlT7 = urlT7 ?: throw Util.missingProperty("urlT7", "url_t7", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReplayServer?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the nine keys in options order under their JSON names rather than their property
        // names, so this output reads back through fromJson.
        writer.beginObject()
        writer.name("channels")
        channelsAdapter.toJson(writer, value.channels)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("name_t7")
        stringAdapter.toJson(writer, value.nameT7)
        writer.name("platform_url")
        stringAdapter.toJson(writer, value.platformUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("type_t7")
        stringAdapter.toJson(writer, value.typeT7)
        writer.name("url_t7")
        stringAdapter.toJson(writer, value.urlT7)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReplayServer)"
}
