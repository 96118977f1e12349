/*
 * Converts ArticleSlideServer to and from JSON with the same pattern as the other article
 * adapters. Keys are matched by index against options, each value is read into a nullable local,
 * and any local still null once the object closes throws. All four properties are required, so an
 * explicit null fails during the loop and an absent key fails afterwards.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArticleSlideServerJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleSlideServer>() {
    /**
     * Indices 0 to 3 of this list are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "mainMedia", "body")

    /**
     * This one adapter is shared by id, name and body.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val mainMediaAdapter: JsonAdapter<MainMediaServer> = moshi.adapter<MainMediaServer>(MainMediaServer::class.java, emptySet(), "mainMedia")

    override fun toString(): String = "GeneratedJsonAdapter(ArticleSlideServer)"

    override fun fromJson(reader: JsonReader): ArticleSlideServer {
        var id: String? = null
        var name: String? = null
        var mainMedia: MainMediaServer? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats in the object, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> mainMedia = mainMediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainMedia",
                        "mainMedia", reader)
                3 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Given {"id":"a","name":"b","body":"c"} with no mainMedia, the loop succeeds and the
        // error comes from here, naming mainMedia.
        return ArticleSlideServer(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                mainMedia = mainMedia ?: throw Util.missingProperty("mainMedia", "mainMedia", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleSlideServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four keys are written in declaration order, giving the shape that fromJson reads
        // back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("mainMedia")
        mainMediaAdapter.toJson(writer, value.mainMedia)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
