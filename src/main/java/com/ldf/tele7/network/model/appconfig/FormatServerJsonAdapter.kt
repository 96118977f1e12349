/*
 * Converts FormatServer to and from a JSON object with six keys: genres, hidden, id, name,
 * paramName and priority. fromJson walks the object once, matching each key to its index in
 * options and decoding its value with a delegate adapter taken from Moshi at construction. It
 * builds the FormatServer only after the closing brace, once every key is known to be present.
 * toJson writes the same six keys in a fixed order.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormatServerJsonAdapter(moshi: Moshi) : JsonAdapter<FormatServer>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * when branches in fromJson; a key not listed yields -1.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("genres", "hidden", "id", "name", "paramName", "priority")

    /**
     * A parameterized List<GenreServer> type makes Moshi supply a list adapter that decodes each
     * element as GenreServer.
     */
    val genresAdapter: JsonAdapter<List<GenreServer>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenreServer::class.java),
            emptySet(), "genres")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hidden")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This one String adapter serves both name and paramName, and intAdapter likewise serves both
     * id and priority.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): FormatServer {
        var genres: List<GenreServer>? = null
        var hidden: Boolean? = null
        var id: Int? = null
        var name: String? = null
        var paramName: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip it
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key; for
                    // {"x":{"a":1},"id":2} the whole nested object is passed over before id is
                    // matched.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected at once with an exception naming the property and
                    // the key; a repeated key simply overwrites the earlier value.
                    genres = genresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres",
                        "genres", reader)
                }

                1 -> {
                    hidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden",
                        "hidden", reader)
                }

                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }

                4 -> {
                    paramName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paramName",
                        "paramName", reader)
                }

                5 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                        "priority", reader)
                }
            }
        }
        // The object is closed before the missing-key checks, which run in argument order, so an
        // object lacking both genres and priority reports genres.
        reader.endObject()
        return FormatServer(
            genres = genres ?: throw Util.missingProperty("genres", "genres", reader),
            hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            paramName = paramName ?: throw Util.missingProperty("paramName", "paramName",
                reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FormatServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling and order as options, so the output of toJson
        // reads back through fromJson.
        writer.beginObject()
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("hidden")
        booleanAdapter.toJson(writer, value_.hidden)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("paramName")
        stringAdapter.toJson(writer, value_.paramName)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FormatServer)"
}
