/*
 * Converts Format to and from a JSON object with six required keys, one of which is a list of
 * nested genre objects. fromJson matches each key against a fixed option list, stores the value in
 * a nullable local and constructs Format only once the object is closed. toJson writes the same
 * six keys in option order. Int and String adapters are each shared by two fields.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Format>() {
    /**
     * selectName returns the indexes 0 to 5 in this order, and the when branches in fromJson
     * depend on it.
     */
    private val options: Options =
        Options.of("genres", "hidden", "id", "name", "paramName", "priority")
    /**
     * genres is read as a List whose Genre elements Moshi resolves through its own adapter lookup.
     * An error in any element aborts the whole Format.
     */
    private val genresAdapter: JsonAdapter<List<Genre>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, Genre::class.java),
            emptySet(), "genres")
    private val hiddenAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hidden")
    /**
     * id and priority share this Int adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * name and paramName share this String adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    override fun fromJson(reader: JsonReader): Format {
        reader.beginObject()
        var genres: List<Genre>? = null
        var hidden: Boolean? = null
        var id: Int? = null
        var name: String? = null
        var paramName: String? = null
        var priority: Int? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a duplicate overwrites the earlier value. A JSON
            // null for any known key throws immediately, including hidden, id and priority, which
            // have no null form in Format.
            when (reader.selectName(options)) {
                0 -> genres = genresAdapter.fromJson(reader)
                    ?: throw unexpectedNull("genres", "genres", reader)
                1 -> hidden = hiddenAdapter.fromJson(reader)
                    ?: throw unexpectedNull("hidden", "hidden", reader)
                2 -> id = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                4 -> paramName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("paramName", "paramName", reader)
                5 -> priority = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priority", "priority", reader)
                -1 -> {
                    // Unknown keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so if both genres and id are absent, the
        // error names genres.
        return Format(
            genres = genres ?: throw missingProperty("genres", "genres", reader),
            hidden = hidden ?: throw missingProperty("hidden", "hidden", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            paramName = paramName ?: throw missingProperty("paramName", "paramName", reader),
            priority = priority ?: throw missingProperty("priority", "priority", reader)
        )
    }
    /**
     * The output uses exactly the keys that fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value: Format?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genres")
        genresAdapter.toJson(writer, value.genres)
        writer.name("hidden")
        hiddenAdapter.toJson(writer, value.hidden)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("paramName")
        stringAdapter.toJson(writer, value.paramName)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
    /**
     * 28 = 21 + 6 for "Format" + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Format").append(')') }
}
