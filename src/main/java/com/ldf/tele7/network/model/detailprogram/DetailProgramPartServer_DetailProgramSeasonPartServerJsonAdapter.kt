/*
 * Reads and writes the season kind of DetailProgramPartServer as a JSON object with "number" and
 * "totalEpisode", both nullable integers handled by one shared adapter. Like the episode adapter,
 * it reads no type marker, so an input object is always built as a season part. Missing keys give
 * null fields and unknown keys are skipped; toJson writes both keys in a fixed order.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import helpers.DataHelper

class DetailProgramPartServer_DetailProgramSeasonPartServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailProgramPartServer.DetailProgramSeasonPartServer>() {
    /**
     * The first argument, 75, equals the length of the label text.
     */
    override fun toString() = DataHelper.withCapacity(
        75,
        "GeneratedJsonAdapter(DetailProgramPartServer.DetailProgramSeasonPartServer)"
    )

    /**
     * "totalEpisode" is at index 1 and feeds the second branch of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "totalEpisode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "number"
    )

    override fun fromJson(reader: JsonReader): DetailProgramPartServer.DetailProgramSeasonPartServer {
        reader.beginObject()

        var number: Int? = null
        var totalEpisode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = nullableIntAdapter.fromJson(reader)

                1 -> totalEpisode = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // A key outside the two names is dropped along with its value, even an object
                    // or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DetailProgramPartServer.DetailProgramSeasonPartServer(number, totalEpisode)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DetailProgramPartServer.DetailProgramSeasonPartServer?
    ) {
        // Writing a null part throws; wrap this adapter in nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.number)
        writer.name("totalEpisode")
        nullableIntAdapter.toJson(writer, value_.totalEpisode)
        writer.endObject()
    }
}
