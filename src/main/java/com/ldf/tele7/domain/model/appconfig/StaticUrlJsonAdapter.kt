/*
 * Reads and writes StaticUrl as a JSON object with a title string and a url string, and both are
 * required. Unknown keys are skipped, and a null value fails as soon as it is read. Absence is
 * checked only after the object closes.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StaticUrlJsonAdapter(moshi: Moshi) : JsonAdapter<StaticUrl>() {
    /**
     * Index 0 maps to title and index 1 maps to url in the when below, so the order here must
     * match the branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("title", "url")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StaticUrl)"
    }
    override fun fromJson(reader: JsonReader): StaticUrl {
        reader.beginObject()

        var title: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)

                1 -> url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()

        // If both keys are absent, the exception names title, because the arguments are evaluated
        // left to right.
        return StaticUrl(
            title ?: throw Util.missingProperty("title", "title", reader),
            url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StaticUrl?) {
        // A null value cannot be written directly; callers who need null output must use the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
