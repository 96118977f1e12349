/*
 * Same shape as the episode adapter, but for a season position: a JSON object whose optional,
 * nullable number and total keys map directly onto SeasonPartServer. Unknown keys are skipped, and
 * the written form always carries both keys.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartServer_SeasonPartServerJsonAdapter(moshi: Moshi) : JsonAdapter<PartServer.SeasonPartServer>() {
    /**
     * Index 0 is number and index 1 is total when matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "total")

    /**
     * Int::class.javaObjectType selects the boxed Integer adapter, so a JSON null yields null for
     * either field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

    override fun fromJson(reader: JsonReader): PartServer.SeasonPartServer {
        reader.beginObject()

        var number: Int? = null
        var total: Int? = null
        while (reader.hasNext()) {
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

        // Consumes the closing brace, so reading stops at the end of this object and leaves the
        // reader on whatever value follows.
        reader.endObject()
        return PartServer.SeasonPartServer(
                number = number,
                total = total
        )
    }

    override fun toJson(writer: JsonWriter, value_: PartServer.SeasonPartServer?) {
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

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(PartServer.SeasonPartServer)")
    }
}
