/*
 * Converts NewsletterOptin values to and from JSON objects with the keys id and label, both
 * required and non-null, using an Int adapter and a String adapter taken from the supplied Moshi
 * instance.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class NewsletterOptinJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsletterOptin>() {

    /**
     * selectName returns 0 for id and 1 for label.
     */
    private val options: Options = Options.of(
        "id", "label")

    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

	
    /**
     * Reads keys in any order and skips unknown ones. A null value throws unexpectedNull at once,
     * and after endObject a missing id is reported before a missing label, so {} fails on id.
     */
    override fun fromJson(reader: JsonReader): NewsletterOptin {
        var id: Int? = null
        var label: String? = null
            reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label", reader)
            }
        }
        reader.endObject()
        return NewsletterOptin(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader))
    }

    /**
     * Writes id then label; a null value throws here, so callers that need JSON null use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NewsletterOptin?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterOptin)"
}
