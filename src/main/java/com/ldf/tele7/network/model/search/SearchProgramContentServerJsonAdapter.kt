/*
 * Converts SearchProgramContentServer to and from JSON by hand with Moshi's streaming API. The
 * constructor resolves three delegate adapters from the given Moshi instance: String, boxed
 * Integer, and a list of ImageServer. fromJson routes each recognised key by its index in options
 * to one of them and skips the rest. toJson writes all eleven JSON keys in a fixed order, so the
 * output reads back through fromJson.
 */
package com.ldf.tele7.network.model.search

import com.ldf.tele7.network.model.common.ImageServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchProgramContentServerJsonAdapter(moshi: Moshi) : JsonAdapter<SearchProgramContentServer>() {

    /**
     * selectName returns a name's position here, and fromJson's when branches are numbered by
     * those positions. Changing this list means renumbering the branches, and names must keep the
     * JSON spelling.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "subTitle", "format",
        "genre", "yearOfProduction", "duration",
        "mobileUrl", "les7", "parentLes7", "images"
    )

    /**
     * Shared by all six String properties. The label "id" only names the property in Moshi's
     * messages.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Shared by yearOfProduction, duration, les7 and parentLes7. javaObjectType selects the boxed
     * Integer adapter, so a JSON null decodes to null.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "yearOfProduction"
    )

    /**
     * The list may be null, and its elements are decoded by whatever adapter Moshi supplies for
     * ImageServer.
     */
    val nullableListOfImageServerAdapter: JsonAdapter<List<ImageServer>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, ImageServer::class.java
        ),
        emptySet(), "images"
    )

    override fun fromJson(reader: JsonReader): SearchProgramContentServer {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var format: String? = null
        var gender: String? = null
        var yearOfProduction: Int? = null
        var duration: Int? = null
        var mobileUrl: String? = null
        var les7: Int? = null
        var parentLes7: Int? = null
        var images: List<ImageServer>? = null

        // Keys may arrive in any order. A repeated key keeps its last value, and an absent key
        // leaves its variable null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped along with
                    // its value.
                    reader.skipName()

                    reader.skipValue()
                }

                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    subtitle = this.nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    format = this.nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    gender = this.nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    yearOfProduction = this.nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    duration = this.nullableIntAdapter.fromJson(reader)
                }

                7 -> {
                    mobileUrl = this.nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    les7 = this.nullableIntAdapter.fromJson(reader)
                }

                9 -> {
                    parentLes7 = this.nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    images = this.nullableListOfImageServerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Nothing is required, so {} yields an instance with every property null.
        return SearchProgramContentServer(
            id, title, subtitle, format,
            gender, yearOfProduction, duration,
            mobileUrl, les7, parentLes7, images
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchProgramContentServer?) {
        // A null object is rejected, while null properties inside a present object are written
        // normally.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Names use the JSON spelling, so subtitle and gender go out as subTitle and genre,
        // matching options for round trips.
        writer.name("id")

        this.nullableStringAdapter.toJson(writer, value.id)

        writer.name("title")

        this.nullableStringAdapter.toJson(writer, value.title)

        writer.name("subTitle")

        this.nullableStringAdapter.toJson(writer, value.subtitle)

        writer.name("format")

        this.nullableStringAdapter.toJson(writer, value.format)

        writer.name("genre")

        this.nullableStringAdapter.toJson(writer, value.gender)

        writer.name("yearOfProduction")

        this.nullableIntAdapter.toJson(writer, value.yearOfProduction)

        writer.name("duration")

        this.nullableIntAdapter.toJson(writer, value.duration)

        writer.name("mobileUrl")

        this.nullableStringAdapter.toJson(writer, value.mobileUrl)

        writer.name("les7")

        this.nullableIntAdapter.toJson(writer, value.les7)

        writer.name("parentLes7")

        this.nullableIntAdapter.toJson(writer, value.parentLes7)

        writer.name("images")

        this.nullableListOfImageServerAdapter.toJson(writer, value.images)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchProgramContentServer)"
    }

}
