package com.ldf.tele7.network.model.common

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2
import Ub.e_2

internal class ImageServerJsonAdapter(moshi: L_2) : r_2<ImageServer>() {
    private val options: w_2 = w_2.of("copyright", "height", "legend", "orientation", "url",
            "width")

    private val stringAdapter: r_2<String?> = moshi.adapter(String::class.java, emptySet(), "copyright")

    /**
     * This primitive int adapter is used only for height and width, which may not be null.
     */
    private val intAdapter: r_2<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

    override fun fromJson(reader: x_2): ImageServer {
        // These locals are boxed so that an absent height or width stays null and is caught after
        // the loop.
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
                // An explicit null for height throws here rather than becoming 0.
                1 -> height = intAdapter.fromJson(reader)
                        ?: throw e_2.unexpectedNull("height", "height", reader)
                2 -> legend = stringAdapter.fromJson(reader)
                3 -> orientation = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                5 -> width = intAdapter.fromJson(reader)
                        ?: throw e_2.unexpectedNull("width", "width", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing height or width throws here, while the four strings may stay null.
        return ImageServer(
                height = height ?: throw e_2.missingProperty("height", "height", reader),
                copyright = copyright,
                legend = legend,
                width = width ?: throw e_2.missingProperty("width", "width", reader),
                orientation = orientation,
                url = url
        )
    }

    override fun toJson(writer: C_2, value_: ImageServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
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
