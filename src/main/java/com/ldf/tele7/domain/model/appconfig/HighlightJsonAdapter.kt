/*
 * Converts Highlight values to and from JSON objects whose six keys must all be present and
 * non-null. Two adapters come from the supplied Moshi instance: one for Int, and one shared by all
 * five String properties. fromJson gathers values into nullable locals in any key order and builds
 * the Highlight only after the object closes, while toJson writes the keys in a fixed order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class HighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Highlight>() {

    /**
     * Position in this list is the index that selectName returns and the when branches match;
     * unknown keys give -1.
     */
    private val options: Options = Options.of(
        "id", "logoUrl", "name", "nameT7", "platformUrl", "type")

    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Serves all five String properties, not only logoUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "logoUrl")

	
    /**
     * A JSON null throws unexpectedNull as soon as it is read, while an absent key throws
     * missingProperty after endObject; a repeated key keeps its last value. For example,
     * {"id":3,"type":"x"} passes the loop but fails on logoUrl, the first missing argument in
     * order.
     */
    override fun fromJson(reader: JsonReader): Highlight {
        var id: Int? = null
        var logoUrl: String? = null
        var name: String? = null
        var nameT7: String? = null
        var platformUrl: String? = null
        var type: String? = null
            reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
                    "logoUrl", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                3 -> nameT7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameT7",
                    "nameT7", reader)
                4 -> platformUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("platformUrl", "platformUrl", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
            }
        }
        reader.endObject()
        return Highlight(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            nameT7 = nameT7 ?: throw Util.missingProperty("nameT7", "nameT7", reader),
            platformUrl = platformUrl ?: throw Util.missingProperty("platformUrl", "platformUrl",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    /**
     * Rejects a null value instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: Highlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nameT7")
        stringAdapter.toJson(writer, value_.nameT7)
        writer.name("platformUrl")
        stringAdapter.toJson(writer, value_.platformUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Highlight)"
}
