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
    private val options: w_2 = w_2.of("url", "legend", "copyright")

    private val urlAdapter: r_2<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val captionAdapter: r_2<String?> = moshi.adapter(String::class.java, emptySet(), "caption")

    override fun fromJson(reader: x_2): MainMediaServer {
        reader.beginObject()

        var url: String? = null
        var caption: String? = null
        var copyright: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A url key holding null throws here, while an absent url key throws after the
                // loop.
                0 -> url = urlAdapter.fromJson(reader) ?: throw e_2.unexpectedNull("url", "url", reader)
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
                url = url ?: throw e_2.missingProperty("url", "url", reader),
                caption = caption,
                copyright = copyright
        )
    }

    override fun toJson(writer: C_2, value_: MainMediaServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        // Caption is written under "legend", the same key it is read from, so a write then read
        // keeps it.
        writer.name("legend")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("copyright")
        captionAdapter.toJson(writer, value_.copyright)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(MainMediaServer)") }
}
