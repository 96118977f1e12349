/*
 * Converts SearchProgramServer to and from a JSON object whose only key, "r", holds the results
 * list. fromJson scans keys in any order, skips unknown ones and builds the model only after the
 * whole object is read. It throws if "r" is null or absent. toJson writes that one key back
 * through the same list adapter.
 */
package com.ldf.tele7.network.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import helpers.DataHelper

class SearchProgramServerJsonAdapter(moshi: Moshi): JsonAdapter<SearchProgramServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("r")
    /**
     * The element adapter for SearchProgramContentServer is resolved here, once, so a Moshi that
     * cannot supply it fails when this adapter is constructed.
     */
    private val listOfSearchProgramContentServerAdapter: JsonAdapter<List<SearchProgramContentServer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SearchProgramContentServer::class.java),
        emptySet(), "results")
    override fun fromJson(reader: JsonReader): SearchProgramServer {
        reader.beginObject()
        var results: List<SearchProgramContentServer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated "r" overwrites the earlier list. {"r":null} throws here, while {}
                // reaches the missingProperty throw below.
                0 -> results = this.listOfSearchProgramContentServerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "results", "r",
                    reader)
            }
        }
        reader.endObject()
        return SearchProgramServer(results
            ?: throw Util.missingProperty("results", "r", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SearchProgramServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("r")
        this.listOfSearchProgramContentServerAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String {
        return DataHelper.stringWithCapacity(41, "GeneratedJsonAdapter(SearchProgramServer)")
    }
}
