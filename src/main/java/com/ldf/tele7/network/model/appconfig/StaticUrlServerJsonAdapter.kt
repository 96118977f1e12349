package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts StaticUrlServer to and from a two-key JSON object. Each value is read into a nullable
 * local, and the object is built only after the object ends. A null value throws while reading,
 * and a missing key throws at construction.
 */
class StaticUrlServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaticUrlServer>() {
    /**
     * Index 0 is "title" and index 1 is "url", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): StaticUrlServer {
        reader.beginObject()
        var title: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // Any other key, such as "icon", gives -1, and both its name and its value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null title throws here; a repeated title keeps the last value.
                0 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                1 ->
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // For example, {"title":"X"} passes the title check and then throws missingProperty for
        // url.
        return StaticUrlServer(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StaticUrlServer?,
    ) {
        // Rejects null; nullSafe() is needed to write it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StaticUrlServer)"
}
