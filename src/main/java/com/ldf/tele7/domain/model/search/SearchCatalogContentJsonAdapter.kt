/*
 * Converts SearchCatalogContent to and from a JSON object whose keys match its ten properties.
 * Each property is read or written through one of five delegate adapters, all obtained from the
 * Moshi instance at construction. fromJson gathers values into local variables and builds the
 * object only once the whole JSON object has been consumed. The five non-null strings must be
 * present and non-null, while the other five may be absent or null and then stay null.
 */
package com.ldf.tele7.domain.model.search

import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class SearchCatalogContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchCatalogContent>() {
    /**
     * The key order here fixes the indexes that selectName returns, so the when branches in
     * fromJson must be renumbered if a key is added, removed or moved.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "subtitle",
            "format",
            "gender",
            "overallAvailableFrom",
            "catalogId",
            "mobileUrl",
            "les7",
            "images",
        )
    /**
     * All five required string properties share this adapter, so fromJson checks for null itself
     * after each read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(
            LocalDateTime::class.java,
            emptySet(),
            "overallAvailableFrom",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "catalogId")
    /**
     * Int::class.javaObjectType asks for the boxed Integer type so that the nullable les7 can hold
     * null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "les7")
    /**
     * images is a parameterized List<Image>, so its type is built with Types.newParameterizedType,
     * and the Image elements are handled by whatever adapter the same Moshi instance provides.
     */
    private val imagesAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Image::class.java,
            ),
            emptySet(),
            "images",
        )

    /**
     * Keys may come in any order, and a repeated key keeps its last value because each match
     * simply reassigns the local variable.
     */
    override fun fromJson(reader: JsonReader): SearchCatalogContent {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var format: String? = null
        var gender: String? = null
        var overallAvailableFrom: LocalDateTime? = null
        var catalogId: String? = null
        var mobileUrl: String? = null
        var les7: Int? = null
        var images: List<Image>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null id throws here at once through unexpectedNull, whereas an
                // absent id is only detected after the loop.
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                1 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                2 ->
                    subtitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subtitle",
                            "subtitle",
                            reader,
                        )
                3 ->
                    format =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "format",
                            "format",
                            reader,
                        )
                4 ->
                    gender =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gender",
                            "gender",
                            reader,
                        )
                // For the nullable fields an explicit null and an absent key give the same result,
                // null.
                5 -> overallAvailableFrom = localDateTimeAdapter.fromJson(reader)
                6 -> catalogId = nullableStringAdapter.fromJson(reader)
                7 -> mobileUrl = nullableStringAdapter.fromJson(reader)
                8 -> les7 = nullableIntegerAdapter.fromJson(reader)
                9 -> images = imagesAdapter.fromJson(reader)
            }
        }
        // Required fields are checked only after endObject, in constructor argument order; for
        // example {"id":"1","title":"t"} fails with missingProperty on subtitle, the first missing
        // one.
        reader.endObject()
        return SearchCatalogContent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            overallAvailableFrom = overallAvailableFrom,
            catalogId = catalogId,
            mobileUrl = mobileUrl,
            les7 = les7,
            images = images,
        )
    }

    /**
     * Writes all ten keys in declaration order, each through the same adapter that fromJson uses
     * for it.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SearchCatalogContent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("overallAvailableFrom")
        localDateTimeAdapter.toJson(writer, value_.overallAvailableFrom)
        writer.name("catalogId")
        nullableStringAdapter.toJson(writer, value_.catalogId)
        writer.name("mobileUrl")
        nullableStringAdapter.toJson(writer, value_.mobileUrl)
        writer.name("les7")
        nullableIntegerAdapter.toJson(writer, value_.les7)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchCatalogContent)"
}
