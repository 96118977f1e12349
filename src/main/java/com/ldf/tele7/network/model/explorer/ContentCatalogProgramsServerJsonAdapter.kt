/*
 * Reads and writes ContentCatalogProgramsServer as a JSON object with the keys id, urlMobile,
 * catalog and contents. The Moshi instance supplies one adapter per value type when the adapter is
 * built. fromJson and toJson then hand each field to those adapters, and a single String adapter
 * serves both id and urlMobile.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

class ContentCatalogProgramsServerJsonAdapter(moshi: Moshi) : JsonAdapter<ContentCatalogProgramsServer>() {
    /**
     * Each name's position in this list is the index selectName returns in fromJson, so reordering
     * the list means renumbering the when branches.
     */
    private val options: Options = Options.of("id", "urlMobile", "catalog", "contents")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id",
    )
    private val catalogAdapter: JsonAdapter<CatalogServer?> = moshi.adapter(
        CatalogServer::class.java,
        emptySet(), "catalog",
    )
    /**
     * Asking for a parameterized List type makes Moshi apply the element adapter to every array
     * entry. The last argument names the property, while the JSON key comes from options.
     */
    private val contentsAdapter: JsonAdapter<List<ContentsForContentCatalogProgramsServer>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentsForContentCatalogProgramsServer::class.java),
        emptySet(), "catalogContents",
    )

    override fun fromJson(reader: JsonReader): ContentCatalogProgramsServer {
        var id: String? = null
        var urlMobile: String? = null
        var catalog: CatalogServer? = null
        var catalogContents: List<ContentsForContentCatalogProgramsServer>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> urlMobile = stringAdapter.fromJson(reader)
                2 -> catalog = catalogAdapter.fromJson(reader)
                // The contents key fills catalogContents. A repeated key overwrites the earlier
                // value, and an absent key leaves null.
                3 -> catalogContents = contentsAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentCatalogProgramsServer(
            id = id,
            urlMobile = urlMobile,
            catalog = catalog,
            catalogContents = catalogContents
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentCatalogProgramsServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("urlMobile")
        stringAdapter.toJson(writer, value_.urlMobile)
        writer.name("catalog")
        catalogAdapter.toJson(writer, value_.catalog)
        writer.name("contents")
        contentsAdapter.toJson(writer, value_.catalogContents)
        writer.endObject()
    }

    /**
     * The capacity of 50 is the 21 prefix characters, plus 28 for the type name and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(20 + 30) {
        append("GeneratedJsonAdapter(").append("ContentCatalogProgramsServer").append(')')
    }
}
