/*
 * Reads and writes a StreamingServer as a JSON object with eight required keys: an integer id and
 * seven strings. fromJson walks the object once, in any key order. It matches each key against the
 * options table by position and keeps the value in a local nullable slot. Only after the whole
 * object is consumed does it build the StreamingServer, so every key must appear somewhere. toJson
 * writes the same eight keys back in a fixed order with the same spellings, so fromJson can read
 * its output again.
 */
package com.ldf.tele7.network.model.appconfig

import helpers.DataHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamingServerJsonAdapter(moshi: Moshi) : JsonAdapter<StreamingServer>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering or
     * inserting a key means renumbering those branches. The snake_case spellings are the JSON key
     * names and differ from the Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "logoUrl", "name", "name_t7",
        "platform_url", "type", "type_t7", "url_t7")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")

    /**
     * All seven string fields share this one adapter, since they have the same type and no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "logoUrl")

    /**
     * A key that appears twice overwrites its earlier value, so the last occurrence wins. A JSON
     * null for a known key fails at once, while a key that never appears fails only after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): StreamingServer {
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
            // For example, "name_t7" yields 3 and fills nameT7, while a key not in the table
            // yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id != null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                }
                1 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                    if (logoUrl !=null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                    }

                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name !=null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("name", "name", reader)
                    }

                }
                3 -> {
                    nameT7 = stringAdapter.fromJson(reader)
                    if (nameT7 !=null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("nameT7", "name_t7", reader)
                    }

                }
                4 -> {
                    platformUrl = stringAdapter.fromJson(reader)
                    if (platformUrl !=null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("platformUrl", "platform_url", reader)
                    }

                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type !=null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("type", "type", reader)
                    }

                }
                6 -> {
                    typeT7 = stringAdapter.fromJson(reader)
                    if (typeT7 !=null) {
                        continue
                    }
                    else {
                        throw Util.unexpectedNull("typeT7", "type_t7", reader)
                    }

                }
                7 -> {
                    urlT7 = stringAdapter.fromJson(reader)
                    if (urlT7 !=null) {
                        continue
                    } else {
                        throw Util.unexpectedNull("urlT7", "url_t7", reader)
                    }

                }
                -1 -> {
                    // Unknown keys are ignored rather than rejected; selectName does not consume
                    // an unmatched name, so the name and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Missing fields are checked in constructor argument order, so when several are absent the
        // error names the first of them, starting with id.
        reader.endObject()
        return StreamingServer(
            id = id ?: throw Util.missingProperty("id", "id", reader) ,
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameT7 = nameT7 ?: throw Util.missingProperty("nameT7", "name_t7", reader),
            platformUrl = platformUrl ?: throw Util.missingProperty("platformUrl", "platform_url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            typeT7 = typeT7 ?: throw Util.missingProperty("typeT7", "type_t7", reader),
            urlT7 = urlT7 ?: throw Util.missingProperty("urlT7", "url_t7", reader),
        )

    }

    override fun toJson(writer: JsonWriter, value: StreamingServer?) {
        // Callers that may pass null must wrap this adapter with nullSafe, which writes a JSON
        // null instead of reaching this check.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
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

    override fun toString(): String {
        // The 37 is the character count of the label passed with it.
        return DataHelper.buildString(37, "GeneratedJsonAdapter(StreamingServer)")
    }

}
