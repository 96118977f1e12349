/*
 * Maps Catalog to and from a flat JSON object whose three string keys are all required. A single
 * String adapter decodes every field; fromJson collects values into nullable locals and builds the
 * Catalog only after endObject, and toJson writes id, name and logoUrl in that order.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CatalogJsonAdapter(moshi: Moshi) : JsonAdapter<Catalog>() {
    val options: JsonReader.Options
    val exampleAdapter: JsonAdapter<String>

    init {
        // The indices 0, 1 and 2 returned by selectName follow this name order, and the when
        // branches rely on it.
        val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logoUrl")
 this.options = options
 this.exampleAdapter = moshi.adapter(String::class.java, setOf(), "id")
    }

    override fun fromJson(reader: JsonReader): Catalog {
        var id: String? = null
        var name: String? = null
        var logoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val esperModResult = reader.selectName(options)
            when (esperModResult) {
 0 -> {
                    // An explicit null for any of the three keys is rejected at once with
                    // unexpectedNull instead of being deferred to the end.
                    id = exampleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
 reader)
                }
 1 -> {
                    name = exampleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
 "name", reader)
                }
 2 -> {
                    logoUrl = exampleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
 "logoUrl", reader)
                }
 -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys surface here: {"id":"a","name":"b"} reads without error but then throws
        // missingProperty for logoUrl.
        return Catalog(
 id = id ?:
         throw Util.missingProperty("id", "id",
         reader),
 name = name ?:
         throw Util.missingProperty("name",
         "name", reader),
 logoUrl = logoUrl ?:
         throw Util.missingProperty("logoUrl",
         "logoUrl", reader),
 )
 }

    override fun toJson(writer: JsonWriter, value_: Catalog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        exampleAdapter.toJson(writer, value_.id)
        writer.name("name")
        exampleAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        exampleAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
 }

    override fun toString(): String = "GeneratedJsonAdapter(Catalog)"
}
