/*
 * Maps GridFilterServer to a JSON object in which the Kotlin property requiredLogin appears under
 * the key required_login, alongside id and name. Keys are matched by index through options,
 * unknown keys are skipped, and the object is built only after it closes, with every field
 * required.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GridFilterServerJsonAdapter(moshi: Moshi) : JsonAdapter<GridFilterServer>() {
    /**
     * Index 2 is the snake_case key required_login, which branch 2 stores into requiredLogin.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "required_login")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "requiredLogin")

    override fun fromJson(reader: JsonReader): GridFilterServer {
        var id: Int? = null
        var name: String? = null
        var requiredLogin: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Errors carry both names, requiredLogin as the property and required_login as the
                // JSON key, so a message points at the right spelling in each place.
                2 -> requiredLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredLogin", "required_login", reader)
            }
        }
        reader.endObject()
        return GridFilterServer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            requiredLogin = requiredLogin ?: throw Util.missingProperty("requiredLogin",
                "required_login", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GridFilterServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // Output uses the JSON spelling rather than the property name, so written objects are read
        // back by the same options list.
        writer.name("required_login")
        booleanAdapter.toJson(writer, value_.requiredLogin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GridFilterServer)"
}
