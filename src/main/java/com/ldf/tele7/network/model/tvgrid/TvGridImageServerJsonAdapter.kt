/*
 * Converts TvGridImageServer to and from a JSON object with six keys. fromJson walks the object's
 * keys, matches each against options by index, and reads it through one of two shared adapters,
 * one for the four string fields and one for height and width. Unknown keys are skipped, and the
 * string fields stay null when absent. height and width must be present and non-null, or reading
 * throws. toJson writes all six keys in one fixed order.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TvGridImageServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TvGridImageServer>() {
    /**
     * The order of these names sets the indices 0 to 5 that fromJson switches on; for example, the
     * key "url" selects 4, and any name not listed selects -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("copyright", "height", "legend", "orientation", "url", "width")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "copyright")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "height")

    override fun fromJson(reader: JsonReader): TvGridImageServer {
        var copyright: String? = null
        // Nullable locals let a missing height or width be told apart from a real 0 when the
        // object is built after the loop.
        var height: Int? = null
        var legend: String? = null
        var orientation: String? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each later value overwrites the earlier one, so the last value
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName would land mid-entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    copyright = stringAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit JSON null for height fails here, while an absent height fails
                    // only after the whole object is read.
                    height = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                }

                2 -> {
                    legend = stringAdapter.fromJson(reader)
                }

                3 -> {
                    orientation = stringAdapter.fromJson(reader)
                }

                4 -> {
                    url = stringAdapter.fromJson(reader)
                }

                5 -> {
                    width = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                }
            }
        }
        // The object is closed before construction, so the missingProperty checks below run only
        // once every key has been read.
        reader.endObject()
        return TvGridImageServer(
            copyright = copyright,
            height = height ?: throw Util.missingProperty("height", "height", reader),
            legend = legend,
            orientation = orientation,
            url = url,
            width = width ?: throw Util.missingProperty("width", "width", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TvGridImageServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null string fields are still passed to stringAdapter under their names, while height and
        // width always carry a number.
        writer.beginObject()
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("legend")
        stringAdapter.toJson(writer, value.legend)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("TvGridImageServer")
        append(')')
    }
}
