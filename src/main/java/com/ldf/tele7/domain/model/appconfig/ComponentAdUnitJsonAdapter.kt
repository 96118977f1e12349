/*
 * Converts ComponentAdUnit to and from a JSON object with the keys position, adUnit and format.
 * fromJson reads keys in any order into nullable locals and builds the object only after the
 * closing brace. toJson writes the three keys in a fixed order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ComponentAdUnitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComponentAdUnit>() {
    /**
     * The order here sets the indexes 0 to 2 that selectName returns, so reordering it means
     * changing the when branches in fromJson.
     */
    private val options: Options = Options.of("position", "adUnit", "format")
    private val positionAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "position")
    /**
     * One String adapter serves both adUnit and format.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "adUnit")
    override fun fromJson(reader: JsonReader): ComponentAdUnit {
        reader.beginObject()
        var position: Int? = null
        var adUnit: String? = null
        var format: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A JSON null for
            // a known key throws at once.
            when (reader.selectName(options)) {
                0 -> position = positionAdapter.fromJson(reader)
                    ?: throw unexpectedNull("position", "position", reader)
                1 -> adUnit = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("adUnit", "adUnit", reader)
                2 -> format = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("format", "format", reader)
                -1 -> {
                    // Unknown keys give -1, and skipValue drops their value, including any nested
                    // content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is only detected here, after endObject, so the whole object has already
        // been consumed when the error is raised.
        return ComponentAdUnit(
            position = position ?: throw missingProperty("position", "position", reader),
            adUnit = adUnit ?: throw missingProperty("adUnit", "adUnit", reader),
            format = format ?: throw missingProperty("format", "format", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: ComponentAdUnit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("adUnit")
        stringAdapter.toJson(writer, value.adUnit)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }
    /**
     * 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "ComponentAdUnit" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ComponentAdUnit").append(')') }
}
