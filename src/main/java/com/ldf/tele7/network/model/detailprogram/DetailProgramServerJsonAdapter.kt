package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.ldf.tele7.network.model.common.ParentalRatingServer
import java.util.Date
import com.ldf.tele7.network.model.common.PartServer as ProgramPartServer

class DetailProgramServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailProgramServer>() {
    /**
     * Each name's position is its branch number in fromJson; for example, "saisons" is 17 and
     * "updatedAt" is 25. Inserting a name shifts every later index, so the when branches must be
     * renumbered with it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("broadcasts",
        "casting",
        "catalogs",
        "categoryId",
        "duration",
        "format",
        "genre",
        "id",
        "images",
        "language",
        "les7",
        "parentLes7",
        "masterContentId",
        "mobileUrl",
        "nationalities",
        "overload",
        "parentalRating",
        "saisons",
        "episodes",
        "parts",
        "seasonContentId",
        "subTitle",
        "texts",
        "title",
        "type",
        "updatedAt",
        "url",
        "yearOfProduction",
        "videos")

    /**
     * List adapters read a JSON null as a null list; an empty array gives an empty list, not null.
     */
    val nullableListOfDetailProgramBroadcastServerAdapter:
            JsonAdapter<List<DetailProgramBroadcastServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramBroadcastServer::class.java),
            emptySet(), "broadcasts")

    val nullableListOfDetailProgramCastingServerAdapter:
            JsonAdapter<List<DetailProgramCastingServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramCastingServer::class.java),
            emptySet(), "casting")

    val nullableListOfDetailProgramCatalogItemServerAdapter:
            JsonAdapter<List<DetailProgramCatalogItemServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramCatalogItemServer::class.java),
            emptySet(), "catalogs")

    /**
     * javaObjectType requests a boxed Integer, so a JSON null becomes a null Int. All seven Int
     * fields share this adapter.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "categoryId")

    /**
     * Shared by all nine String fields; "format" names only the first of them.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "format")

    val nullableListOfDetailProgramImageServerAdapter:
            JsonAdapter<List<DetailProgramImageServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramImageServer::class.java),
            emptySet(), "images")

    val nullableListOfDetailProgramNationalityServerAdapter:
            JsonAdapter<List<DetailProgramNationalityServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramNationalityServer::class.java),
            emptySet(), "nationalities")

    val nullableListOfDetailProgramOverloadServerAdapter:
            JsonAdapter<List<DetailProgramOverloadServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramOverloadServer::class.java),
            emptySet(), "overload")

    val nullableParentalRatingServerAdapter: JsonAdapter<ParentalRatingServer?> =
        moshi.adapter(ParentalRatingServer::class.java, emptySet(), "parentalRating")

    val nullableListOfDetailProgramSeasonServerAdapter:
            JsonAdapter<List<DetailProgramSeasonServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramSeasonServer::class.java),
            emptySet(), "saisons")

    /**
     * Unlike saisons and parts, episodes is one object, not a list, so a JSON array under
     * "episodes" fails to read.
     */
    val nullableDetailProgramEpisodeServerAdapter:
            JsonAdapter<DetailProgramEpisodeServer?> =
        moshi.adapter(DetailProgramEpisodeServer::class.java,
            emptySet(), "episodes")

    /**
     * Elements are part.ProgramPartServer, a different type from the DetailProgramSeasonPartServer
     * that seasons use for their own "parts".
     */
    val nullableListOfProgramPartServerAdapter:
            JsonAdapter<List<ProgramPartServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProgramPartServer::class.java),
            emptySet(), "parts")

    val nullableListOfDetailProgramTextServerAdapter:
            JsonAdapter<List<DetailProgramTextServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramTextServer::class.java),
            emptySet(), "texts")

    /**
     * Dates are parsed by whatever Date adapter this Moshi instance supplies. Like every adapter
     * here, it is looked up once, when this adapter is constructed.
     */
    val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "updatedAt")

    val nullableListOfDetailProgramVideoServerAdapter:
            JsonAdapter<List<DetailProgramVideoServer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailProgramVideoServer::class.java),
            emptySet(), "videos")

    /**
     * This is a fixed label only and carries no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DetailProgramServer)"

    /**
     * Keys may arrive in any order. A missing key leaves its field null, and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): DetailProgramServer {
        var broadcasts: List<DetailProgramBroadcastServer>? = null
        var casting: List<DetailProgramCastingServer>? = null
        var catalogs: List<DetailProgramCatalogItemServer>? = null
        var categoryId: Int? = null
        var duration: Int? = null
        var format: String? = null
        var genre: String? = null
        var id: String? = null
        var images: List<DetailProgramImageServer>? = null
        var language: String? = null
        var les7: Int? = null
        var parentLes7: Int? = null
        var masterContentId: Int? = null
        var mobileUrl: String? = null
        var nationalities: List<DetailProgramNationalityServer>? = null
        var overload: List<DetailProgramOverloadServer>? = null
        var parentalRating: ParentalRatingServer? = null
        var saisons: List<DetailProgramSeasonServer>? = null
        var episodes: DetailProgramEpisodeServer? = null
        var parts: List<ProgramPartServer>? = null
        var seasonContentId: Int? = null
        var subTitle: String? = null
        var texts: List<DetailProgramTextServer>? = null
        var title: String? = null
        var type: String? = null
        var updatedAt: Date? = null
        var url: String? = null
        var yearOfProduction: Int? = null
        var videos: List<DetailProgramVideoServer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched position in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the key and skipValue drops its whole
                    // value, nested objects included, so the next hasNext sees the following key.
                    reader.skipValue()
                }
                0 -> broadcasts = nullableListOfDetailProgramBroadcastServerAdapter.fromJson(reader)
                1 -> casting = nullableListOfDetailProgramCastingServerAdapter.fromJson(reader)
                2 -> catalogs = nullableListOfDetailProgramCatalogItemServerAdapter.fromJson(reader)
                3 -> categoryId = nullableIntAdapter.fromJson(reader)
                4 -> duration = nullableIntAdapter.fromJson(reader)
                5 -> format = nullableStringAdapter.fromJson(reader)
                6 -> genre = nullableStringAdapter.fromJson(reader)
                7 -> id = nullableStringAdapter.fromJson(reader)
                8 -> images = nullableListOfDetailProgramImageServerAdapter.fromJson(reader)
                9 -> language = nullableStringAdapter.fromJson(reader)
                10 -> les7 = nullableIntAdapter.fromJson(reader)
                11 -> parentLes7 = nullableIntAdapter.fromJson(reader)
                12 -> masterContentId = nullableIntAdapter.fromJson(reader)
                13 -> mobileUrl = nullableStringAdapter.fromJson(reader)
                14 -> nationalities =
                        nullableListOfDetailProgramNationalityServerAdapter.fromJson(reader)
                15 -> overload = nullableListOfDetailProgramOverloadServerAdapter.fromJson(reader)
                16 -> parentalRating = nullableParentalRatingServerAdapter.fromJson(reader)
                17 -> saisons = nullableListOfDetailProgramSeasonServerAdapter.fromJson(reader)
                18 -> episodes = nullableDetailProgramEpisodeServerAdapter.fromJson(reader)
                19 -> parts = nullableListOfProgramPartServerAdapter.fromJson(reader)
                20 -> seasonContentId = nullableIntAdapter.fromJson(reader)
                21 -> subTitle = nullableStringAdapter.fromJson(reader)
                22 -> texts = nullableListOfDetailProgramTextServerAdapter.fromJson(reader)
                23 -> title = nullableStringAdapter.fromJson(reader)
                24 -> type = nullableStringAdapter.fromJson(reader)
                25 -> updatedAt = nullableDateAdapter.fromJson(reader)
                26 -> url = nullableStringAdapter.fromJson(reader)
                27 -> yearOfProduction = nullableIntAdapter.fromJson(reader)
                28 -> videos = nullableListOfDetailProgramVideoServerAdapter.fromJson(reader)
            }
        }
        // This consumes the closing brace; without it, the reader stays inside this object and an
        // enclosing adapter reads from the wrong place.
        reader.endObject()
        // Named arguments keep each value on its own property, whatever the declaration order in
        // DetailProgramServer.
        return DetailProgramServer(
            broadcasts = broadcasts,
            casting = casting,
            catalogs = catalogs,
            categoryId = categoryId,
            duration = duration,
            format = format,
            genre = genre,
            id = id,
            images = images,
            language = language,
            les7 = les7,
            parentLes7 = parentLes7,
            masterContentId = masterContentId,
            mobileUrl = mobileUrl,
            nationalities = nationalities,
            overload = overload,
            parentalRating = parentalRating,
            saisons = saisons,
            episodes = episodes,
            parts = parts,
            seasonContentId = seasonContentId,
            subTitle = subTitle,
            texts = texts,
            title = title,
            type = type,
            updatedAt = updatedAt,
            url = url,
            yearOfProduction = yearOfProduction,
            videos = videos
        )
    }

    /**
     * This adapter never writes a null object; callers that need that wrap it with nullSafe(), as
     * the message says.
     */
    override fun toJson(writer: JsonWriter, value: DetailProgramServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. A null field is passed to its adapter rather than
        // skipped, so whether it appears as null depends on the writer's settings.
        writer.beginObject()
        writer.name("broadcasts")
        nullableListOfDetailProgramBroadcastServerAdapter.toJson(writer, value.broadcasts)
        writer.name("casting")
        nullableListOfDetailProgramCastingServerAdapter.toJson(writer, value.casting)
        writer.name("catalogs")
        nullableListOfDetailProgramCatalogItemServerAdapter.toJson(writer, value.catalogs)
        writer.name("categoryId")
        nullableIntAdapter.toJson(writer, value.categoryId)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value.format)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("images")
        nullableListOfDetailProgramImageServerAdapter.toJson(writer, value.images)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("les7")
        nullableIntAdapter.toJson(writer, value.les7)
        writer.name("parentLes7")
        nullableIntAdapter.toJson(writer, value.parentLes7)
        writer.name("masterContentId")
        nullableIntAdapter.toJson(writer, value.masterContentId)
        writer.name("mobileUrl")
        nullableStringAdapter.toJson(writer, value.mobileUrl)
        writer.name("nationalities")
        nullableListOfDetailProgramNationalityServerAdapter.toJson(writer, value.nationalities)
        writer.name("overload")
        nullableListOfDetailProgramOverloadServerAdapter.toJson(writer, value.overload)
        writer.name("parentalRating")
        nullableParentalRatingServerAdapter.toJson(writer, value.parentalRating)
        writer.name("saisons")
        nullableListOfDetailProgramSeasonServerAdapter.toJson(writer, value.saisons)
        writer.name("episodes")
        nullableDetailProgramEpisodeServerAdapter.toJson(writer, value.episodes)
        writer.name("parts")
        nullableListOfProgramPartServerAdapter.toJson(writer, value.parts)
        writer.name("seasonContentId")
        nullableIntAdapter.toJson(writer, value.seasonContentId)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("texts")
        nullableListOfDetailProgramTextServerAdapter.toJson(writer, value.texts)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("updatedAt")
        nullableDateAdapter.toJson(writer, value.updatedAt)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("yearOfProduction")
        nullableIntAdapter.toJson(writer, value.yearOfProduction)
        writer.name("videos")
        nullableListOfDetailProgramVideoServerAdapter.toJson(writer, value.videos)
        writer.endObject()
    }
}
