package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageServerJsonAdapter(moshi: Moshi) : JsonAdapter<ImageServer>() {
    /**
     * Indices 0 to 5 follow this key order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("copyright", "height", "legend", "orientation", "url",
            "width")

    /**
     * Shared by all four nullable string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "copyright")

    /**
     * Shared by height and width; the caller turns a null result into an error rather than storing
     * it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

    override fun fromJson(reader: JsonReader): ImageServer {
        // Boxed holders tell a key never seen (still null) from a value read, so a missing height
        // or width can be detected after the loop.
        var height: Int? = null
        var copyright: String? = null
        var legend: String? = null
        var orientation: String? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> copyright = stringAdapter.fromJson(reader)
                1 -> height = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                2 -> legend = stringAdapter.fromJson(reader)
                3 -> orientation = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                5 -> width = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The named arguments are evaluated in the order written, so when both required keys are
        // missing, the height error is the one thrown.
        return ImageServer(
                height = height ?: throw Util.missingProperty("height", "height", reader),
                copyright = copyright,
                legend = legend,
                width = width ?: throw Util.missingProperty("width", "width", reader),
                orientation = orientation,
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("legend")
        stringAdapter.toJson(writer, value_.legend)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ImageServer)") }
}
