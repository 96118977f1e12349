/*
 * Reads and writes SearchNewsServer. The key r is decoded into a list of ContentNewsServer through
 * a delegate adapter resolved once in the constructor. Unknown keys are skipped, and the list is
 * required.
 */
package com.ldf.tele7.network.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ldf.tele7.network.model.explorer.ContentNewsServer

class SearchNewsServerJsonAdapter(moshi: Moshi) : JsonAdapter<SearchNewsServer>() {

    val options: JsonReader.Options = JsonReader.Options.of("r")

    val listOfContentNewsServerAdapter: JsonAdapter<List<ContentNewsServer>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, ContentNewsServer::class.java
        ),
        emptySet(), "articles"
    )

    override fun fromJson(reader: JsonReader): SearchNewsServer {
        reader.beginObject()

        var articles: List<ContentNewsServer>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // both skipped.
                    reader.skipValue()
                }

                0 -> {
                    // A present but null r throws immediately rather than being stored.
                    articles = this.listOfContentNewsServerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "articles", "r", reader
                    )
                }
            }
        }
        reader.endObject()

        // If r never appeared, the list is still null here and decoding fails as a missing
        // property. An empty array, however, is accepted.
        return SearchNewsServer(
            articles
                ?: throw Util.missingProperty("articles", "r", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchNewsServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("r")

        this.listOfContentNewsServerAdapter.toJson(writer, value.articles)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchNewsServer)"
    }

}
