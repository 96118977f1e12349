/*
 * Reads and writes ArticleVideoServer. Its three properties are all non-null strings, so they
 * share one String adapter. fromJson fills locals by key index, rejects a JSON null at once and
 * rejects an absent key after the object closes. toJson writes the three keys in a fixed order.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleVideoServerJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleVideoServer>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "embedUrl", "dataId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleVideoServer)"

    override fun fromJson(reader: JsonReader): ArticleVideoServer {
        var name: String? = null
        var embedUrl: String? = null
        var dataId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty string is accepted; only a JSON null is rejected here.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> embedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedUrl",
                        "embedUrl", reader)
                2 -> dataId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataId",
                        "dataId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order (name, embedUrl, dataId), so an empty
        // object {} reports name.
        return ArticleVideoServer(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                embedUrl = embedUrl ?: throw Util.missingProperty("embedUrl", "embedUrl", reader),
                dataId = dataId ?: throw Util.missingProperty("dataId", "dataId", reader)
        )
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ArticleVideoServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("embedUrl")
        stringAdapter.toJson(writer, value.embedUrl)
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.endObject()
    }
}
