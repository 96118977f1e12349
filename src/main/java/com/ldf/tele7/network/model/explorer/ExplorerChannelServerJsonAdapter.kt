/*
 * Converts ExplorerChannelServer to and from JSON. fromJson walks the object once, matches each
 * key against the options table and reads its value with one shared string adapter. Unknown keys
 * are skipped and absent ones stay null. toJson writes id, name and logoUrl in that fixed order.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExplorerChannelServerJsonAdapter(moshi: Moshi) : JsonAdapter<ExplorerChannelServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logoUrl")
    /**
     * This single string adapter serves id, name and logoUrl alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "id")

    override fun fromJson(reader: JsonReader): ExplorerChannelServer {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var logoUrl: String? = null
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of the options table, so the two must change
            // together.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> logoUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ExplorerChannelServer(id, name, logoUrl)
    }

    /**
     * A null value throws instead of being written as JSON null, so callers that need nullable
     * output wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ExplorerChannelServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ExplorerChannelServer)"
    }
}
