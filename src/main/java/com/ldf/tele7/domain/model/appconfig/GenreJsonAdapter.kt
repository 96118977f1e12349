/*
 * Converts Genre to and from a JSON object with the keys hidden, name, paramName and priority, all
 * of them required. fromJson fills nullable locals as keys arrive in any order, then checks each
 * one after the object ends. toJson writes the keys in the same order as the options.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GenreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Genre>() {
    /**
     * The order of these names gives the selectName indexes 0 to 3 used below.
     */
    private val options: Options = Options.of("hidden", "name", "paramName", "priority")
    private val hiddenAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hidden")
    /**
     * Shared by name and paramName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * priority is the only Int field, so it has its own adapter.
     */
    private val priorityAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priority")
    override fun fromJson(reader: JsonReader): Genre {
        reader.beginObject()
        var hidden: Boolean? = null
        var name: String? = null
        var paramName: String? = null
        var priority: Int? = null
        while (reader.hasNext()) {
            // A known key whose value is a JSON null throws at once. A repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> hidden = hiddenAdapter.fromJson(reader)
                    ?: throw unexpectedNull("hidden", "hidden", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                2 -> paramName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("paramName", "paramName", reader)
                3 -> priority = priorityAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priority", "priority", reader)
                -1 -> {
                    // Keys outside the four known ones are skipped along with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in argument order, so if hidden and priority are both missing, only
        // hidden is reported.
        return Genre(
            hidden = hidden ?: throw missingProperty("hidden", "hidden", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            paramName = paramName ?: throw missingProperty("paramName", "paramName", reader),
            priority = priority ?: throw missingProperty("priority", "priority", reader)
        )
    }
    /**
     * Null is rejected here rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Genre?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden")
        hiddenAdapter.toJson(writer, value.hidden)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("paramName")
        stringAdapter.toJson(writer, value.paramName)
        writer.name("priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
    /**
     * 27 = 21 + 5 for "Genre" + 1, the exact length.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Genre").append(')') }
}
