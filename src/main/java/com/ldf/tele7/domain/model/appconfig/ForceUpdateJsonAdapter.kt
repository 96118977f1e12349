/*
 * Converts ForceUpdate to and from a JSON object whose three keys, title, subtitle and
 * androidMinVersion, all carry strings. fromJson collects values into nullable locals while
 * scanning keys in any order and checks for missing keys only after the object ends. toJson writes
 * the keys in option order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForceUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForceUpdate>() {
    private val options: Options = Options.of("title", "subtitle", "androidMinVersion")
    /**
     * A single String adapter serves all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): ForceUpdate {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var androidMinVersion: String? = null
        while (reader.hasNext()) {
            // The index follows the Options list: title is 0, subtitle is 1 and androidMinVersion
            // is 2. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)
                1 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("subtitle", "subtitle", reader)
                2 -> androidMinVersion = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("androidMinVersion", "androidMinVersion", reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, so extra
                    // fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForceUpdate(
            title = title ?: throw missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
            androidMinVersion = androidMinVersion ?: throw missingProperty("androidMinVersion", "androidMinVersion", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: ForceUpdate?) {
        // Null is refused here rather than written out as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("androidMinVersion")
        stringAdapter.toJson(writer, value.androidMinVersion)
        writer.endObject()
    }
    /**
     * 33 is the exact length: 21, plus 11 for "ForceUpdate", plus 1.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ForceUpdate").append(')') }
}
