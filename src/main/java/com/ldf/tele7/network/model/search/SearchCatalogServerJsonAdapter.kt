/*
 * Reads and writes SearchCatalogServer. The only known key is r, and its list is decoded by a
 * delegate adapter that Moshi builds for SearchCatalogContentServer elements. Unlike the content
 * adapter, this one treats the list as required.
 */
package com.ldf.tele7.network.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchCatalogServerJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCatalogServer>() {

    val options: JsonReader.Options = JsonReader.Options.of("r")

    val listOfSearchCatalogContentServerAdapter: JsonAdapter<List<SearchCatalogContentServer>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, SearchCatalogContentServer::class.java
        ),
        emptySet(), "results"
    )

    override fun fromJson(reader: JsonReader): SearchCatalogServer {
        reader.beginObject()

        var results: List<SearchCatalogContentServer>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name stays unread after selectName, so both it and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    results = this.listOfSearchCatalogContentServerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "results", "r", reader
                    )
            }
        }
        reader.endObject()

        // If r never appeared, the object is rejected after it has been fully read. For example,
        // {"x":1} skips x and then fails as a missing property.
        return SearchCatalogServer(
            results ?: throw Util.missingProperty("results", "r", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchCatalogServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("r")
        this.listOfSearchCatalogContentServerAdapter.toJson(writer, value.results)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchCatalogServer)"
    }

}
