/*
 * Converts ArticleContentServer to and from JSON with Moshi's streaming reader and writer. The
 * constructor looks up one delegate adapter per property type. fromJson walks the object once and
 * sends each key, by its index in options, into a nullable local. After endObject the locals are
 * checked and passed to the constructor, so a required field fails either when an explicit null is
 * read or when its key never appeared. toJson writes all fourteen keys in a fixed order through
 * the same delegates.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ldf.tele7.network.model.common.RubricServer
import com.ldf.tele7.network.model.article.ContentTypeServer as ContentType
import java.util.Date

class ArticleContentServerJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContentServer>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "publishedAt",
            "updatedAt", "rubric", "body", "headline", "url", "urlMobile", "writers", "mainMedia",
            "contentType", "video", "childrenContents")

    /**
     * This one String adapter serves all six String properties: id, name, body, headline, url and
     * urlMobile.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Adapters are looked up once, when this adapter is built, so a Moshi instance with no adapter
     * for Date fails at construction rather than at the first parse.
     */
    private val publishedAtAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java,
            emptySet(), "publishedAt")

    /**
     * This is the same Date type as publishedAt, but typed nullable because its result is stored
     * without a null check.
     */
    private val updatedAtAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
            emptySet(), "updatedAt")

    private val rubricAdapter: JsonAdapter<RubricServer> = moshi.adapter<RubricServer>(RubricServer::class.java,
            emptySet(), "rubric")

    /**
     * Types.newParameterizedType builds the List<WriterServer> type, so Moshi supplies a list
     * adapter whose elements go through the WriterServer adapter.
     */
    private val writersAdapter: JsonAdapter<List<WriterServer>?> = moshi.adapter<List<WriterServer>?>(Types.newParameterizedType(List::class.java, WriterServer::class.java), emptySet(), "writers")

    private val mainMediaAdapter: JsonAdapter<MainMediaServer> = moshi.adapter<MainMediaServer>(MainMediaServer::class.java, emptySet(), "mainMedia")

    private val contentTypeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "contentType")

    private val videoAdapter: JsonAdapter<ArticleVideoServer?> = moshi.adapter<ArticleVideoServer?>(ArticleVideoServer::class.java, emptySet(), "video")

    private val childrenContentsAdapter: JsonAdapter<List<ArticleSlideServer>?> = moshi.adapter<List<ArticleSlideServer>?>(Types.newParameterizedType(List::class.java, ArticleSlideServer::class.java), emptySet(), "childrenContents")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleContentServer)"

    /**
     * Each property starts as null and is filled when its key is met; a key that appears twice
     * keeps the later value, since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): ArticleContentServer {
        var id: String? = null
        var name: String? = null
        var publishedAt: Date? = null
        var updatedAt: Date? = null
        var rubric: RubricServer? = null
        var body: String? = null
        var headline: String? = null
        var url: String? = null
        var urlMobile: String? = null
        var writers: List<WriterServer>? = null
        var mainMedia: MainMediaServer? = null
        var contentType: ContentType? = null
        var video: ArticleVideoServer? = null
        var childrenContents: List<ArticleSlideServer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with options and returns its index, or -1 for a key
            // that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A required property read as JSON null throws JsonDataException at once,
                    // naming the property and the key; for example {"id": null} fails before any
                    // later key is read.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)

                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)

                }
                2 -> {
                    publishedAt = publishedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
                            "publishedAt", reader)

                }
                // Nullable properties keep whatever the delegate returns, so an explicit null and
                // an absent key both end up as null.
                3 -> updatedAt = updatedAtAdapter.fromJson(reader)
                4 -> {
                    rubric = rubricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rubric",
                            "rubric", reader)

                }
                5 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                            reader)

                }
                6 -> {
                    headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
                            "headline", reader)

                }
                7 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                }
                8 -> {
                    urlMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile",
                            "urlMobile", reader)

                }
                9 -> writers = writersAdapter.fromJson(reader)
                10 -> {
                    mainMedia = mainMediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainMedia",
                            "mainMedia", reader)

                }
                11 -> {
                    contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                            "contentType", reader)

                }
                12 -> video = videoAdapter.fromJson(reader)
                13 -> childrenContents = childrenContentsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so the caller's reader ends up
        // positioned after this object.
        reader.endObject()
        // A required local that is still null here means its key was never present.
        // missingProperty throws for the first such property in constructor order, so if both id
        // and url are absent the error names id.
        return ArticleContentServer(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
                        reader),
                updatedAt = updatedAt,
                rubric = rubric ?: throw Util.missingProperty("rubric", "rubric", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader),
                headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
                writers = writers,
                mainMedia = mainMedia ?: throw Util.missingProperty("mainMedia", "mainMedia", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
                        reader),
                video = video,
                childrenContents = childrenContents
        )
    }

    /**
     * Null is rejected instead of being written as JSON null; callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ArticleContentServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in declaration order, including the nullable ones. Whether a null
        // then appears in the output is left to the delegate adapter and the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("publishedAt")
        publishedAtAdapter.toJson(writer, value.publishedAt)
        writer.name("updatedAt")
        updatedAtAdapter.toJson(writer, value.updatedAt)
        writer.name("rubric")
        rubricAdapter.toJson(writer, value.rubric)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("headline")
        stringAdapter.toJson(writer, value.headline)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("urlMobile")
        stringAdapter.toJson(writer, value.urlMobile)
        writer.name("writers")
        writersAdapter.toJson(writer, value.writers)
        writer.name("mainMedia")
        mainMediaAdapter.toJson(writer, value.mainMedia)
        writer.name("contentType")
        contentTypeAdapter.toJson(writer, value.contentType)
        writer.name("video")
        videoAdapter.toJson(writer, value.video)
        writer.name("childrenContents")
        childrenContentsAdapter.toJson(writer, value.childrenContents)
        writer.endObject()
    }
}
