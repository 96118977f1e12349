/*
 * Converts HighlightServer to and from a JSON object of six required keys, two of which, name_t7
 * and platform_url, are spelled differently from their Kotlin properties nameT7 and platformUrl.
 * There are only two delegate adapters: one for the Int id, and one String adapter shared by the
 * five text fields. fromJson records each recognised key by its index in options and skips the
 * rest, then checks for absent keys after the object closes. toJson writes all six keys back in
 * the options order.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighlightServerJsonAdapter(moshi: Moshi) : JsonAdapter<HighlightServer>() {
    /**
     * A key's position in this list is the number selectName returns; for example "platform_url"
     * yields 4, which branch 4 stores into platformUrl.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "logoUrl", "name", "name_t7", "platform_url", "type")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This adapter is shared by logoUrl, name, nameT7, platformUrl and type; the "logoUrl"
     * argument names only the first of them.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "logoUrl")

    override fun fromJson(reader: JsonReader): HighlightServer {
        var id: Int? = null
        var logoUrl: String? = null
        var name: String? = null
        var nameT7: String? = null
        var platformUrl: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip it
                    reader.skipName()
                    // For {"id":1,"extra":[1,2],"type":"t"} the extra key yields -1, and its whole
                    // array is skipped before type is matched.
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
                        "logoUrl", reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }

                3 -> {
                    nameT7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameT7",
                        "name_t7", reader)
                }

                4 -> {
                    platformUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platformUrl",
                        "platform_url", reader)
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
            }
        }
        // After the object is closed, any field still null throws in argument order, so an object
        // holding only id fails on logoUrl.
        reader.endObject()
        return HighlightServer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameT7 = nameT7 ?: throw Util.missingProperty("nameT7", "name_t7", reader),
            platformUrl = platformUrl ?: throw Util.missingProperty("platformUrl",
                "platform_url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value_: HighlightServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("name_t7")
        stringAdapter.toJson(writer, value_.nameT7)
        writer.name("platform_url")
        stringAdapter.toJson(writer, value_.platformUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HighlightServer)"
}
