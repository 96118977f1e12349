/*
 * Serializes ScoreTele7 to and from a two-key JSON object, requiring both label and score when
 * reading and ignoring any other key.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoreTele7JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScoreTele7>() {

    val options = JsonReader.Options.of("label", "score")

    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")

    val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "score")

    override fun fromJson(reader: JsonReader): ScoreTele7 {
        var label: String? = null
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key fails at once with unexpectedNull. A missing key fails
            // only at construction below, once the object is closed.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"label":"a"} reads fine through the loop but throws missingProperty for score here.
        return ScoreTele7(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScoreTele7?) {
        // Writes label and then score; a null value throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    /**
     * Capacity 32 is the label length: a 20-character prefix, two parentheses and the ten
     * characters of ScoreTele7.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("ScoreTele7").append(')')
    }
}
