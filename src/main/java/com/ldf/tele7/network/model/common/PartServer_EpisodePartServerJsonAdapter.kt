/*
 * Reads and writes an episode position as a JSON object with number and total keys. Each key is
 * optional and may be null. Absent keys leave the property null, and unrecognised keys are
 * skipped.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartServer_EpisodePartServerJsonAdapter(moshi: Moshi) : JsonAdapter<PartServer.EpisodePartServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number", "total")

    /**
     * The boxed Integer type is requested so that JSON null can be read and written as a Kotlin
     * null; one adapter handles both number and total.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

    override fun fromJson(reader: JsonReader): PartServer.EpisodePartServer {
        reader.beginObject()

        var number: Int? = null
        var total: Int? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is neither number nor total.
            val selection: Int = reader.selectName(options)
            when (selection) {
                0 -> number = integerAdapter.fromJson(reader)
                1 -> total = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PartServer.EpisodePartServer(
                number = number,
                total = total
        )
    }

    /**
     * Always writes both keys, number before total, and throws on a null value.
     */
    override fun toJson(writer: JsonWriter, value_: PartServer.EpisodePartServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        integerAdapter.toJson(writer, value_.number)

        writer.name("total")
        integerAdapter.toJson(writer, value_.total)

        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(PartServer.EpisodePartServer)")
    }
}
