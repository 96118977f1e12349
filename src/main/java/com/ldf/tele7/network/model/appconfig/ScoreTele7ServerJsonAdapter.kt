/*
 * Turns a JSON object with a required "label" string and "score" integer into ScoreTele7Server,
 * and writes it back in the same shape. fromJson walks the keys with selectName and skips unknown
 * ones. It rejects an explicit null immediately and a missing key after the object closes. toJson
 * writes label, then score.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoreTele7ServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScoreTele7Server>() {
    /**
     * Index 0 is label and index 1 is score, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "score")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "score")

    override fun fromJson(reader: JsonReader): ScoreTele7Server {
        var label: String? = null
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    label =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader,
                        )
                // score must fit an Int; a fractional value such as 7.5 makes the read fail.
                1 ->
                    score =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "score",
                            "score",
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
        // Example: {"score":12,"label":"Bon"} gives ScoreTele7Server("Bon", 12), while
        // {"label":"Bon"} fails here naming score.
        return ScoreTele7Server(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ScoreTele7Server?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed, whatever order the input used.
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScoreTele7Server)"
}
