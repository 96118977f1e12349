/*
 * Maps CatalogServer to and from a JSON object of three strings, id, name and logoUrl, through one
 * shared String adapter. Unknown names are skipped when reading. Any field may be absent or null,
 * which leaves that property null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CatalogServerJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogServer>() {
    /**
     * The index of each name here fixes the branch numbers in fromJson.
     */
    private val options: Options = Options.of("id", "name", "logoUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * A repeated name overwrites the earlier value, and no name is required to build the result.
     */
    override fun fromJson(reader: JsonReader): CatalogServer {
        var id: String? = null
        var name: String? = null
        var logoUrl: String? = null
        reader.beginObject()
        while (
            reader.hasNext()
        ) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    logoUrl = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CatalogServer(
                id = id,
                name = name,
                logoUrl = logoUrl
        )
    }

    /**
     * Writes the three names in fixed order; null fields go through the adapter, so the writer's
     * serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: CatalogServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CatalogServer").append(')')
        }
}
