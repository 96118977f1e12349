/*
 * Reads and writes GenreServer as a flat JSON object with four required keys: hidden, name,
 * paramName and priority. fromJson matches each key to an index in options, decodes its value with
 * the matching primitive adapter and skips any other key. It constructs GenreServer once the
 * object ends, and throws if a key was never seen or held null. toJson emits the same keys in the
 * same order, so its output parses back to an equal value.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenreServerJsonAdapter(moshi: Moshi) : JsonAdapter<GenreServer>() {
    /**
     * Indices 0 to 3 here drive the when branches below; reordering this list without renumbering
     * them would assign values to the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("hidden", "name", "paramName", "priority")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hidden")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): GenreServer {
        var hidden: Boolean? = null
        var name: String? = null
        var paramName: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip it
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch turns a null result into an exception that names both the Kotlin
                // property and the JSON key; a repeated key overwrites the earlier value.
                0 -> hidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> paramName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paramName", "paramName", reader)
                3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
            }
        }
        // Missing keys are checked only after endObject, in argument order, so for
        // {"hidden":true,"name":"a"} the error names paramName first.
        reader.endObject()
        return GenreServer(
            hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            paramName = paramName ?: throw Util.missingProperty("paramName", "paramName", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GenreServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden")
        booleanAdapter.toJson(writer, value_.hidden)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("paramName")
        stringAdapter.toJson(writer, value_.paramName)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreServer)"
}
