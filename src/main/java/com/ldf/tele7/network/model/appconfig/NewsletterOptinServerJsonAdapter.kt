/*
 * Reads and writes NewsletterOptinServer as a JSON object with required keys "id" and "label".
 * fromJson loops over the object's keys: selectName maps "id" to 0 and "label" to 1, and any other
 * key is skipped. Both values must be non-null by the end, or construction throws. toJson always
 * writes id, then label.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsletterOptinServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsletterOptinServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): NewsletterOptinServer {
        var id: Int? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the input does not matter; for example {"label":"News","id":4,"x":true}
            // hits branches 1, 0 and -1 and yields NewsletterOptinServer(4, "News").
            when (reader.selectName(options)) {
                0 ->
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                1 ->
                    label =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A document like {"id":4} arrives here with label still null and fails through
        // missingProperty, which names label.
        return NewsletterOptinServer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: NewsletterOptinServer?,
    ) {
        // No null fallback exists here, so callers holding a possibly null value must use the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterOptinServer)"
}
