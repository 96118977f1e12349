/*
 * Reads and writes a DetailProgramOverloadServer as a JSON object with the keys "name" and
 * "value", both decoded by one shared nullable string adapter. A missing key leaves its field
 * null, and unknown keys are skipped.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import helpers.DataHelper

class DetailProgramOverloadServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailProgramOverloadServer>() {
    /**
     * The first argument, 49, equals the length of the label text.
     */
    override fun toString() =
        DataHelper.withCapacity(49, "GeneratedJsonAdapter(DetailProgramOverloadServer)")

    /**
     * Index 0 is "name" and index 1 is "value", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): DetailProgramOverloadServer {
        reader.beginObject()

        var name: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)

                1 -> value = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DetailProgramOverloadServer(name, value)
    }

    /**
     * The parameter is named value_ so it does not clash with the value property it reads.
     */
    override fun toJson(writer: JsonWriter, value_: DetailProgramOverloadServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
