/*
 * Maps a JSON object with eight string keys onto a Streaming value and back, using one shared
 * String adapter for every field. While the object is open, fromJson fills a nullable local for
 * each key, ignores keys it does not know and rejects an explicit null immediately. After
 * endObject, it requires every key to have appeared before calling the constructor. toJson emits
 * the keys in the same order the options list uses.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamingJsonAdapter(moshi: Moshi) : JsonAdapter<Streaming>() {
    /**
     * selectName returns the position in this list, so index 5 means "type" and index 6 means
     * "typeT7". The when branches must keep this exact order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "logoUrl", "name",
    "nameT7", "platformUrl", "type", "typeT7", "urlT7")
    /**
     * All eight fields are plain strings with no qualifiers, so a single adapter is enough. The
     * "id" name is used for error reporting.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")
    override fun toString(): String {
        return "GeneratedJsonAdapter(Streaming)"
    }

    override fun fromJson(reader: JsonReader): Streaming {
        reader.beginObject()

        var id: String? = null
        var logoUrl: String? = null
        var name: String? = null
        var nameT7: String? = null
        var platformUrl: String? = null
        var type: String? = null
        var typeT7: String? = null
        var urlT7: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any key fails here with that key's name, whereas a missing key
                // is detected only after the loop. A duplicate key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> logoUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> nameT7 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nameT7", "nameT7", reader)

                4 -> platformUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platformUrl", "platformUrl", reader)

                5 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                6 -> typeT7 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeT7", "typeT7", reader)

                7 -> urlT7 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlT7", "urlT7", reader)

            }
        }
        reader.endObject()


        // When several keys are absent, the first in constructor order is reported; for example,
        // logoUrl is reported before urlT7.
        return Streaming(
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

    override fun toJson(writer: JsonWriter, value_: Streaming?) {
        // Writing a null Streaming throws instead of emitting JSON null, and the message points
        // callers to the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nameT7")
        stringAdapter.toJson(writer, value_.nameT7)
        writer.name("platformUrl")
        stringAdapter.toJson(writer, value_.platformUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("typeT7")
        stringAdapter.toJson(writer, value_.typeT7)
        writer.name("urlT7")
        stringAdapter.toJson(writer, value_.urlT7)
        writer.endObject()
    }
}
