package com.ldf.tele7.network.model.article

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2
import Ub.e_2

internal class MainMediaServerJsonAdapter(moshi: L_2) : r_2<MainMediaServer>() {
    /**
     * Branch numbers 0, 1, 2 in the read loop follow this order, and the key "legend" fills the
     * caption property.
     */
    private val options: w_2 = w_2.a("url", "legend", "copyright")

    private val urlAdapter: r_2<String> = moshi.b(String::class.java, emptySet(), "url")

    private val captionAdapter: r_2<String?> = moshi.b(String::class.java, emptySet(), "caption")

    override fun a(reader: x_2): MainMediaServer {
        reader.b()

        var url: String? = null
        var caption: String? = null
        var copyright: String? = null
        while (reader.g()) {
            when (reader.D(options)) {
                // A url key holding null throws here, while an absent url key throws after the
                // loop.
                0 -> url = urlAdapter.a(reader) ?: throw e_2.l("url", "url", reader)
                1 -> caption = captionAdapter.a(reader)
                2 -> copyright = captionAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.F()
                    reader.G()
                }
            }
        }
        reader.d()
        return MainMediaServer(
                url = url ?: throw e_2.f("url", "url", reader),
                caption = caption,
                copyright = copyright
        )
    }

    override fun e(writer: C_2, value_: MainMediaServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.e("url")
        urlAdapter.e(writer, value_.url)
        // Caption is written under "legend", the same key it is read from, so a write then read
        // keeps it.
        writer.e("legend")
        captionAdapter.e(writer, value_.caption)
        writer.e("copyright")
        captionAdapter.e(writer, value_.copyright)
        writer.c()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(MainMediaServer)") }
}
