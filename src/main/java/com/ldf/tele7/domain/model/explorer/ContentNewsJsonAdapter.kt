/*
 * Converts ContentNews to and from a JSON object with Moshi. Four adapters cover the nine fields:
 * idAdapter handles every String field (id, name, url, image, urlMobile), publishedAtAdapter
 * handles both timestamps, and one adapter each handles rubric and type. fromJson collects keys in
 * any order, then requires the five strings and type, so only publishedAt, updatedAt and rubric
 * may be null. toJson writes all nine names in declaration order.
 */
package com.ldf.tele7.domain.model.explorer

import app.catalog3.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class ContentNewsJsonAdapter(moshi: Moshi) : JsonAdapter<ContentNews>() {

    /**
     * A key's position in this list is the index that selectName returns, and fromJson's branches
     * 0 to 8 are matched to those indices.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "publishedAt",
        "updatedAt",
        "url",
        "image",
        "rubric",
        "urlMobile",
        "type"
    )

    /**
     * This single String adapter is reused for all five string fields, so any change to it affects
     * each of them.
     */
    val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    val publishedAtAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "publishedAt")
    val rubricAdapter: JsonAdapter<ExplorerRubric?> = moshi.adapter(ExplorerRubric::class.java, emptySet(), "rubric")
    /**
     * Nullable so that a JSON null for type reaches the check in branch 8 instead of being stored.
     */
    val typeAdapter: JsonAdapter<ContentType?> = moshi.adapter(ContentType::class.java, emptySet(), "type")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentNews)"
    }

    override fun fromJson(reader: JsonReader): ContentNews? {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var publishedAt: LocalDateTime? = null
        var updatedAt: LocalDateTime? = null
        var url: String? = null
        var image: String? = null
        var rubric: ExplorerRubric? = null
        var urlMobile: String? = null
        var type: ContentType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so extra keys such as "author" do not break parsing.
                    reader.skipValue()
                }
                0 -> if (idAdapter.fromJson(reader).also { id = it } == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
                // An empty string passes this check; only a JSON null is rejected.
                1 -> if (idAdapter.fromJson(reader).also { name = it } == null) {
                    throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> publishedAt = publishedAtAdapter.fromJson(reader)
                // publishedAt and updatedAt go through the same LocalDateTime adapter, and each
                // stays null when it is absent or null.
                3 -> updatedAt = publishedAtAdapter.fromJson(reader)
                4 -> if (idAdapter.fromJson(reader).also { url = it } == null) {
                    throw Util.unexpectedNull("url", "url", reader)
                }
                5 -> if (idAdapter.fromJson(reader).also { image = it } == null) {
                    throw Util.unexpectedNull("image", "image", reader)
                }
                6 -> rubric = rubricAdapter.fromJson(reader)
                7 -> if (idAdapter.fromJson(reader).also { urlMobile = it } == null) {
                    throw Util.unexpectedNull("urlMobile", "urlMobile", reader)
                }
                8 -> if (typeAdapter.fromJson(reader).also { type = it } == null) {
                    throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        // The required fields are checked one at a time in this order, and the first missing one
        // is the one reported. For example, an object holding only id and name fails on url.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        if (urlMobile == null) {
            throw Util.missingProperty("urlMobile", "urlMobile", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        return ContentNews(
            id = id,
            name = name,
            publishedAt = publishedAt,
            updatedAt = updatedAt,
            url = url,
            image = image,
            rubric = rubric,
            urlMobile = urlMobile,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentNews?) {
        // Null input throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        writer.name("publishedAt")
        publishedAtAdapter.toJson(writer, value.publishedAt)
        writer.name("updatedAt")
        publishedAtAdapter.toJson(writer, value.updatedAt)
        writer.name("url")
        idAdapter.toJson(writer, value.url)
        writer.name("image")
        idAdapter.toJson(writer, value.image)
        writer.name("rubric")
        rubricAdapter.toJson(writer, value.rubric)
        writer.name("urlMobile")
        idAdapter.toJson(writer, value.urlMobile)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
