package com.ldf.tele7.network.model.common

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2
import Ub.e_2

internal class ImageServerJsonAdapter(moshi: L_2) : r_2<ImageServer>() {
    private val options: w_2 = w_2.a("copyright", "height", "legend", "orientation", "url",
            "width")

    private val stringAdapter: r_2<String?> = moshi.b(String::class.java, emptySet(), "copyright")

    /**
     * This primitive int adapter is used only for height and width, which may not be null.
     */
    private val intAdapter: r_2<Int> = moshi.b(Int::class.javaPrimitiveType, emptySet(), "height")

    override fun a(reader: x_2): ImageServer {
        // These locals are boxed so that an absent height or width stays null and is caught after
        // the loop.
        var height: Int? = null
        var copyright: String? = null
        var legend: String? = null
        var orientation: String? = null
        var url: String? = null
        var width: Int? = null
        reader.b()
        while (reader.g()) {
            when (reader.D(options)) {
                0 -> copyright = stringAdapter.a(reader)
                // An explicit null for height throws here rather than becoming 0.
                1 -> height = intAdapter.a(reader)
                        ?: throw e_2.l("height", "height", reader)
                2 -> legend = stringAdapter.a(reader)
                3 -> orientation = stringAdapter.a(reader)
                4 -> url = stringAdapter.a(reader)
                5 -> width = intAdapter.a(reader)
                        ?: throw e_2.l("width", "width", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.F()
                    reader.G()
                }
            }
        }
        reader.d()
        // A missing height or width throws here, while the four strings may stay null.
        return ImageServer(
                height = height ?: throw e_2.f("height", "height", reader),
                copyright = copyright,
                legend = legend,
                width = width ?: throw e_2.f("width", "width", reader),
                orientation = orientation,
                url = url
        )
    }

    override fun e(writer: C_2, value_: ImageServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.b()
        writer.e("copyright")
        stringAdapter.e(writer, value_.copyright)
        writer.e("height")
        intAdapter.e(writer, value_.height)
        writer.e("legend")
        stringAdapter.e(writer, value_.legend)
        writer.e("orientation")
        stringAdapter.e(writer, value_.orientation)
        writer.e("url")
        stringAdapter.e(writer, value_.url)
        writer.e("width")
        intAdapter.e(writer, value_.width)
        writer.c()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ImageServer)") }
}
