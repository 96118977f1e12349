/*
 * Converts TvGridProgram to and from JSON objects with Moshi. Delegate adapters are fetched once
 * from the given Moshi at construction and reused in both directions. One nullable string adapter
 * serves format, genre, sousGenre and url, and one non-null string adapter serves id and
 * mobileUrl. fromJson fills slots by key index and checks the two required keys only after the
 * object closes.
 */
package com.ldf.tele7.domain.model.tvgrid

import app.catalog3.ItemCounter
import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TvGridProgramJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TvGridProgram>() {
    /**
     * Position matters: selectName returns 0 for format through 9 for url, and those numbers are
     * the branches in fromJson.
     */
    private val options: Options = Options.of(
        "format",
        "genre",
        "id",
        "images",
        "isVideo",
        "les7",
        "mobileUrl",
        "parts",
        "sousGenre",
        "url",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "format",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * images and parts are lists whose elements go through the Image and ItemCounter adapters from
     * the same Moshi; a JSON null yields a null list, not an empty one.
     */
    private val imagesAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(),
        "images",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isVideo",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "les7",
    )

    private val partsAdapter: JsonAdapter<List<ItemCounter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ItemCounter::class.java),
        emptySet(),
        "parts",
    )

    override fun fromJson(reader: JsonReader): TvGridProgram {
        reader.beginObject()

        // All slots start null, and optional ones stay null whether the key is absent or
        // explicitly null.
        var format: String? = null
        var genre: String? = null
        var id: String? = null
        var images: List<Image>? = null
        var isVideo: Boolean? = null
        var les7: Int? = null
        var mobileUrl: String? = null
        var parts: List<ItemCounter>? = null
        var sousGenre: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> format = nullableStringAdapter.fromJson(reader)
                1 -> genre = nullableStringAdapter.fromJson(reader)
                // A present but null id fails here with unexpectedNull; an absent id is caught
                // later by missingProperty.
                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> images = imagesAdapter.fromJson(reader)
                4 -> isVideo = nullableBooleanAdapter.fromJson(reader)
                5 -> les7 = nullableIntAdapter.fromJson(reader)
                6 -> mobileUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mobileUrl", "mobileUrl", reader)
                7 -> parts = partsAdapter.fromJson(reader)
                8 -> sousGenre = nullableStringAdapter.fromJson(reader)
                9 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unlisted key such as "title" gives -1; skipping its name and then its
                    // value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: an object with id "a" and no mobileUrl arrives here with mobileUrl null and
        // fails with missingProperty.
        return TvGridProgram(
            format = format,
            genre = genre,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            images = images,
            isVideo = isVideo,
            les7 = les7,
            mobileUrl = mobileUrl ?: throw Util.missingProperty("mobileUrl", "mobileUrl", reader),
            parts = parts,
            sousGenre = sousGenre,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvGridProgram?) {
        // Refuses null rather than writing JSON null; wrap with nullSafe for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written in options order, with null values passed on as JSON nulls.
        writer.beginObject()
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value_.genre)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("isVideo")
        nullableBooleanAdapter.toJson(writer, value_.isVideo)
        writer.name("les7")
        nullableIntAdapter.toJson(writer, value_.les7)
        writer.name("mobileUrl")
        stringAdapter.toJson(writer, value_.mobileUrl)
        writer.name("parts")
        partsAdapter.toJson(writer, value_.parts)
        writer.name("sousGenre")
        nullableStringAdapter.toJson(writer, value_.sousGenre)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TvGridProgram)"
    }
}
