/*
 * Converts between a JSON object and a DetailProgramImageServer using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed option list and decodes its value with one of
 * two shared nullable adapters built once from the Moshi instance. It builds the object only after
 * the whole JSON object has been read. toJson writes the nine keys back in one fixed order. A key
 * absent from the input leaves its field null, and unknown keys are skipped.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import helpers.DataHelper

class DetailProgramImageServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramImageServer>() {
    /**
     * The first argument, 46, equals the length of the label text.
     */
    override fun toString() =
        DataHelper.withCapacity(46, "GeneratedJsonAdapter(DetailProgramImageServer)")

    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson and the order of the keys written by toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "basename",
        "copyright",
        "height",
        "legend",
        "orientation",
        "source",
        "url",
        "version",
        "width"
    )

    /**
     * One adapter serves all seven string fields; the name passed is just the first field of that
     * type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "basename"
    )

    /**
     * The boxed Integer type is requested so that height and width can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "height"
    )

    override fun fromJson(reader: JsonReader): DetailProgramImageServer {
        reader.beginObject()

        var basename: String? = null
        var copyright: String? = null
        var height: Int? = null
        var legend: String? = null
        var orientation: String? = null
        var source: String? = null
        var url: String? = null
        var version: String? = null
        var width: Int? = null

        // If a key appears twice, the later value wins, since each branch simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> basename = nullableStringAdapter.fromJson(reader)

                1 -> copyright = nullableStringAdapter.fromJson(reader)

                2 -> height = nullableIntAdapter.fromJson(reader)

                3 -> legend = nullableStringAdapter.fromJson(reader)

                4 -> orientation = nullableStringAdapter.fromJson(reader)

                5 -> source = nullableStringAdapter.fromJson(reader)

                6 -> url = nullableStringAdapter.fromJson(reader)

                7 -> version = nullableStringAdapter.fromJson(reader)

                8 -> width = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key (selectName gives -1) has both its name and its whole value,
                    // even a nested object, discarded so the loop can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DetailProgramImageServer(
            basename,
            copyright,
            height,
            legend,
            orientation,
            source,
            url,
            version,
            width
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailProgramImageServer?) {
        // Only a non-null object can be written here; callers with nullable values must wrap this
        // adapter in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("basename")
        nullableStringAdapter.toJson(writer, value_.basename)
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, value_.copyright)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("legend")
        nullableStringAdapter.toJson(writer, value_.legend)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value_.orientation)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
