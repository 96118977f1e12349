/*
 * Converts ExplorerRubricServer to and from JSON, using one string adapter for both fields.
 * fromJson reads keys in any order, skips unknown ones and leaves missing ones null. toJson writes
 * id, then name.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExplorerRubricServerJsonAdapter(moshi: Moshi) : JsonAdapter<ExplorerRubricServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "id")

    override fun fromJson(reader: JsonReader): ExplorerRubricServer {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Branch 0 is id and branch 1 is name, matching the options table; if a key repeats,
            // the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExplorerRubricServer(id, name)
    }

    /**
     * A null value throws rather than producing JSON null; wrapping the adapter with nullSafe
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value: ExplorerRubricServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ExplorerRubricServer)"
    }
}
