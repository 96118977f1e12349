/*
 * Reads and writes the one-key envelope around an article. The value under "r" is passed to the
 * ArticleContentServer adapter, and any other key is skipped.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleServerJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleServer>() {
    /**
     * Only "r" is listed, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r")

    private val articleContentServerAdapter: JsonAdapter<ArticleContentServer> = moshi.adapter<ArticleContentServer>(ArticleContentServer::class.java, emptySet(), "articleContentServer")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleServer)"

    override fun fromJson(reader: JsonReader): ArticleServer {
        var articleContentServer: ArticleContentServer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the Kotlin property and the JSON key "r", because the two
                // differ here.
                0 -> articleContentServer = articleContentServerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleContentServer",
                        "r", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An envelope without "r", such as {}, throws here, after the whole object has been read.
        return ArticleServer(
                articleContentServer = articleContentServer ?:
                    throw Util.missingProperty("articleContentServer", "r", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The property is written back under "r", so the output can be read again by fromJson.
        writer.name("r")
        articleContentServerAdapter.toJson(writer, value.articleContentServer)
        writer.endObject()
    }
}
