/*
 * Reads and writes ExplorerCatalogServer JSON objects with Moshi, using one String adapter for all
 * three fields. Every field is optional, so fromJson never fails over an absent key: unknown keys
 * are skipped and missing ones stay null.
 */
package com.ldf.tele7.network.model.explorer

import helpers.DataHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class ExplorerCatalogServerJsonAdapter(moshi: Moshi) : JsonAdapter<ExplorerCatalogServer>() {

    /**
     * selectName returns the index in this list, so 0 is id, 1 is name and 2 is logoUrl.
     */
    private val options: Options = Options.of("id", "name", "logoUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ExplorerCatalogServer {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var logoUrl: String? = null

        while (reader.hasNext()) {
            // For {"id":"a","extra":3}, id becomes "a", extra is skipped, and name and logoUrl
            // stay null; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> logoUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ExplorerCatalogServer(
            id = id,
            name = name,
            logoUrl = logoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ExplorerCatalogServer?) {
        // Null input is refused; wrap this adapter with nullSafe() to write nullable values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }

    override fun toString(): String = DataHelper.buildString(43, "GeneratedJsonAdapter(ExplorerCatalogServer)")
}
