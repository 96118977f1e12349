package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MainMediaServerJsonAdapter(moshi: Moshi) : JsonAdapter<MainMediaServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "legend", "copyright")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val captionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "caption")

    override fun fromJson(reader: JsonReader): MainMediaServer {
        reader.beginObject()

        var url: String? = null
        var caption: String? = null
        var copyright: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for url fails here, while an absent url fails later, at
                // construction.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> caption = captionAdapter.fromJson(reader)
                2 -> copyright = captionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainMediaServer(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                caption = caption,
                copyright = copyright
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MainMediaServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("legend")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("copyright")
        captionAdapter.toJson(writer, value_.copyright)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(MainMediaServer)") }
}
