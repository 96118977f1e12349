/*
 * Reads and writes Rubric objects as JSON objects with four required keys: hidden, id, name and
 * priority. fromJson matches keys through the option table, keeps each value in a nullable local
 * and checks after the closing brace that all four were found. toJson writes the same four keys in
 * that order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RubricJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rubric>() {

    val options = JsonReader.Options.of("hidden", "id", "name", "priority")

    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hidden")

    /**
     * This single Int adapter parses both id and priority.
     */
    val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Rubric {
        var hidden: Boolean? = null
        var id: Int? = null
        var name: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order in options, so hidden is 0 and priority is 3. An
            // unknown key gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> hidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"hidden":false,"id":3,"name":"x"} gets through the loop but throws
        // missingProperty for priority here.
        return Rubric(
            hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Rubric?) {
        // A null Rubric is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden")
        booleanAdapter.toJson(writer, value.hidden)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    /**
     * Capacity 28 equals the label length, since Rubric has six letters, the same as Replay.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter").append('(').append("Rubric").append(')')
    }
}
