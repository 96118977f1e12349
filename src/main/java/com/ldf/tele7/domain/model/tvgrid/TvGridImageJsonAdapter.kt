/*
 * Converts TvGridImage to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table, reads the value with a shared per-type adapter into a local variable, and
 * builds the object only after the closing brace, so it can check then that height, width and
 * orientation were present. toJson writes all six keys in a fixed order, whatever their values.
 */
package com.ldf.tele7.domain.model.tvgrid

import helpers.DataHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import app.catalog3.ImageOrientation as Orientation

class TvGridImageJsonAdapter(moshi: Moshi) : JsonAdapter<TvGridImage>() {

    private val options: Options = Options.of("copyright", "height", "legend", "url", "width", "orientation")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "copyright")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")
    private val orientationAdapter: JsonAdapter<Orientation> = moshi.adapter(Orientation::class.java, emptySet(), "orientation")

    override fun fromJson(reader: JsonReader): TvGridImage {
        reader.beginObject()

        var copyright: String? = null
        var height: Int? = null
        var legend: String? = null
        var url: String? = null
        var width: Int? = null
        var orientation: Orientation? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> copyright = stringAdapter.fromJson(reader)
                // A JSON null for a required field fails here with unexpectedNull instead of
                // leaving the local unset.
                1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                2 -> legend = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                4 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                5 -> orientation = orientationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation", "orientation", reader)
            }
        }
        reader.endObject()

        return TvGridImage(
            copyright = copyright,
            height = height ?: throw Util.missingProperty("height", "height", reader),
            legend = legend,
            url = url,
            width = width ?: throw Util.missingProperty("width", "width", reader),
            orientation = orientation ?: throw Util.missingProperty("orientation", "orientation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TvGridImage?) {
        // Null input is refused outright; callers that may pass null must wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("legend")
        stringAdapter.toJson(writer, value.legend)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("orientation")
        orientationAdapter.toJson(writer, value.orientation)
        writer.endObject()
    }

    override fun toString(): String = DataHelper.buildString(33, "GeneratedJsonAdapter(TvGridImage)")
}
