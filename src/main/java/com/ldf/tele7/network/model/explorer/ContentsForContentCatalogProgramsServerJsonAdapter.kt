/*
 * Converts ContentsForContentCatalogProgramsServer to and from JSON with Moshi's streaming reader
 * and writer. The constructor gets one delegate adapter per field type from the given Moshi, so
 * the nested catalog and program objects are parsed by their own adapters. fromJson matches each
 * key against a fixed name table and hands the value to the matching delegate. It builds the data
 * class only after the object closes. toJson writes the four keys back in a fixed order.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

class ContentsForContentCatalogProgramsServerJsonAdapter(moshi: Moshi) : JsonAdapter<ContentsForContentCatalogProgramsServer>() {

    /**
     * Index order here must match the when branches in fromJson; reordering the names would route
     * values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "overallAvailableFrom", "catalog", "program")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")


    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, setOf(), "overallAvailableFrom")


    private val catalogServerAdapter: JsonAdapter<CatalogServer> = moshi.adapter(CatalogServer::class.java, emptySet(), "catalog")


    private val programServerAdapter: JsonAdapter<ProgramServer> = moshi.adapter(ProgramServer::class.java, emptySet(), "program")

    override fun fromJson(reader: JsonReader): ContentsForContentCatalogProgramsServer {
        reader.beginObject()
        var id: String? = null
        var overallAvailableFrom: Date? = null
        var catalog: CatalogServer? = null
        var program: ProgramServer? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing
        // key leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any key not in options, so both the unknown name
                    // and its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> overallAvailableFrom = dateAdapter.fromJson(reader)
                2 -> catalog = catalogServerAdapter.fromJson(reader)
                3 -> program = programServerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContentsForContentCatalogProgramsServer(id, overallAvailableFrom, catalog, program)
    }
    override fun toJson(writer: JsonWriter, value_: ContentsForContentCatalogProgramsServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("overallAvailableFrom")
        dateAdapter.toJson(writer, value_.overallAvailableFrom)
        writer.name("catalog")
        catalogServerAdapter.toJson(writer, value_.catalog)
        writer.name("program")
        programServerAdapter.toJson(writer, value_.program)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentsForContentCatalogProgramsServer)"
    }
}
