/*
 * Converts SearchCatalogContentServer to and from JSON by hand, using Moshi's streaming reader and
 * writer. The constructor resolves one delegate adapter per value type from the given Moshi
 * instance. fromJson matches each key against options by index and hands the value to that
 * delegate. toJson writes the same JSON key spellings in a fixed order, so its output reads back
 * through fromJson.
 */
package com.ldf.tele7.network.model.search

import com.ldf.tele7.network.model.common.ImageServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class SearchCatalogContentServerJsonAdapter(moshi: Moshi) : JsonAdapter<SearchCatalogContentServer>() {

    /**
     * selectName returns a name's position in this table, and that position is the number matched
     * in fromJson's when. Adding, removing or reordering a name means renumbering those branches,
     * and each name must use the JSON spelling.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "subTitle", "format",
        "genre", "overallAvailableFrom", "catalogId",
        "mobileUrl", "les7", "parentLes7",
        "images"
    )

    /**
     * One adapter serves all seven String properties. The label "id" only names the property in
     * Moshi's messages.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the given instance must have one
     * registered. Otherwise this lookup fails while the adapter is being constructed.
     */
    val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(), "overallAvailableFrom"
        )

    /**
     * javaObjectType asks for the boxed Integer adapter, so les7 and parentLes7 can decode a JSON
     * null instead of failing.
     */
    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "les7"
        )

    val nullableListOfImageServerAdapter: JsonAdapter<List<ImageServer>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, ImageServer::class.java
        ),
        emptySet(), "images"
    )

    override fun fromJson(reader: JsonReader): SearchCatalogContentServer {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var format: String? = null
        var gender: String? = null
        var overallAvailableFrom: Date? = null
        var catalogId: String? = null
        var mobileUrl: String? = null
        var les7: Int? = null
        var parentLes7: Int? = null
        var images: List<ImageServer>? = null

        // Keys may come in any order. A repeated key overwrites the earlier value, and a key that
        // never appears leaves its variable null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name. Both the name and its value
                    // are skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = this.nullableStringAdapter.fromJson(reader)

                1 -> title = this.nullableStringAdapter.fromJson(reader)

                2 -> subtitle = this.nullableStringAdapter.fromJson(reader)

                3 -> format = this.nullableStringAdapter.fromJson(reader)

                4 -> gender = this.nullableStringAdapter.fromJson(reader)

                5 -> overallAvailableFrom = this.nullableDateAdapter.fromJson(reader)

                6 -> catalogId = this.nullableStringAdapter.fromJson(reader)

                7 -> mobileUrl = this.nullableStringAdapter.fromJson(reader)

                8 -> les7 = this.nullableIntAdapter.fromJson(reader)

                9 -> parentLes7 = this.nullableIntAdapter.fromJson(reader)

                10 -> images = this.nullableListOfImageServerAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // There is no required-field check, so an empty object {} yields an instance with all
        // eleven properties null.
        return SearchCatalogContentServer(
            id, title, subtitle, format,
            gender, overallAvailableFrom, catalogId,
            mobileUrl, les7, parentLes7,
            images
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchCatalogContentServer?) {
        // Null properties are written normally, but a null object itself is rejected here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each name is written in its JSON spelling, so subtitle goes out as subTitle and gender
        // as genre.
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

        writer.name("overallAvailableFrom")

        this.nullableDateAdapter.toJson(writer, value.overallAvailableFrom)

        writer.name("catalogId")

        this.nullableStringAdapter.toJson(writer, value.catalogId)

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
        return "GeneratedJsonAdapter(SearchCatalogContentServer)"
    }

}
