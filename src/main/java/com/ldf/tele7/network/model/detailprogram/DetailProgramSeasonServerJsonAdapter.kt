/*
 * Reads and writes one season object of a program's detail response, mapping five JSON keys onto
 * DetailProgramSeasonServer. The constructor asks the given Moshi for one delegate adapter per
 * value type. fromJson walks the object, lets options turn each key into an index, and hands the
 * value to the matching delegate. toJson writes the same five keys in the same order.
 */
package com.ldf.tele7.network.model.detailprogram

import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer.DetailProgramSeasonPartServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DetailProgramSeasonServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailProgramSeasonServer>() {
    /**
     * The index selectName returns is the position in this list, so the when branches in fromJson
     * must be renumbered if a name is inserted or moved.
     */
    val options: JsonReader.Options = JsonReader.Options.of("episodes", "id", "parts", "subTitle", "title")

    val episodesAdapter: JsonAdapter<DetailProgramEpisodeServer?> = moshi.adapter(DetailProgramEpisodeServer::class.java,
        emptySet(), "episodes")

    /**
     * One String adapter serves id, subTitle and title; the trailing name only labels Moshi's
     * lookup errors.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    val nullableListOfDetailProgramSeasonPartServerAdapter:
            JsonAdapter<List<DetailProgramPartServer.DetailProgramSeasonPartServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramSeasonPartServer::class.java),
            emptySet(), "parts")

    override fun toString(): String = "GeneratedJsonAdapter(DetailProgramSeasonServer)"

    override fun fromJson(reader: JsonReader): DetailProgramSeasonServer {
        var episodes: DetailProgramEpisodeServer? = null
        var id: String? = null
        var parts: List<DetailProgramSeasonPartServer>? = null
        var subTitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key absent from the JSON leaves its variable null, and a key that appears twice
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name and its whole
                    // value, nested or not, are both skipped before the next hasNext.
                    reader.skipValue()
                }
                0 -> episodes = episodesAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> parts = nullableListOfDetailProgramSeasonPartServerAdapter.fromJson(reader)
                3 -> subTitle = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DetailProgramSeasonServer(
            episodes = episodes,
            id = id,
            parts = parts,
            subTitle = subTitle,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailProgramSeasonServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episodes")
        // Null properties still get their name written; whether the key shows up in the output
        // depends on the writer's serializeNulls setting.
        episodesAdapter.toJson(writer, value.episodes)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("parts")
        nullableListOfDetailProgramSeasonPartServerAdapter.toJson(writer, value.parts)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
