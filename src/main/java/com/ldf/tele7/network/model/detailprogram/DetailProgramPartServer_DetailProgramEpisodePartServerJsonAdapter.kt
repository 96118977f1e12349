/*
 * Reads and writes the episode kind of DetailProgramPartServer as a JSON object holding "number"
 * and "total", both decoded as nullable integers by one shared adapter. No key in the JSON chooses
 * the subclass: this adapter always builds an episode part, so choosing between the two part kinds
 * happens wherever this adapter is picked. Missing keys give null fields, and unknown keys are
 * skipped.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import helpers.DataHelper

class DetailProgramPartServer_DetailProgramEpisodePartServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailProgramPartServer.DetailProgramEpisodePartServer>() {
    /**
     * The first argument, 76, equals the length of the label text.
     */
    override fun toString() = DataHelper.withCapacity(
        76,
        "GeneratedJsonAdapter(DetailProgramPartServer.DetailProgramEpisodePartServer)"
    )

    /**
     * The episode part uses the key "total", while the season part uses "totalEpisode".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "total")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "number"
    )

    override fun fromJson(reader: JsonReader): DetailProgramPartServer.DetailProgramEpisodePartServer {
        reader.beginObject()

        var number: Int? = null
        var total: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = nullableIntAdapter.fromJson(reader)

                1 -> total = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A JSON object with neither key still yields an episode part with both fields null.
        return DetailProgramPartServer.DetailProgramEpisodePartServer(number, total)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DetailProgramPartServer.DetailProgramEpisodePartServer?
    ) {
        // A null part throws here; nullSafe() is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
