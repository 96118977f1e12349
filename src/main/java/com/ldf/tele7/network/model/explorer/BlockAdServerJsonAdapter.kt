/*
 * Reads and writes BlockAdServer as a JSON object. fromJson matches the eight keys in options by
 * index. Text values go through one shared string adapter and numbers through one boxed Int
 * adapter. Each value is stored in a local variable until the object closes, and then the data
 * class is built from them. toJson writes the same eight keys in the same order, including
 * advertising for adSize.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockAdServerJsonAdapter(moshi: Moshi) : JsonAdapter<BlockAdServer>() {
    /**
     * Each branch number in fromJson is a position in this list. For example, index 7,
     * advertising, fills adSize. Inserting a name would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("template",
            "id",
            "firstPosition",
            "firstFormat",
            "occurrence",
            "occurrenceFormat",
            "adUnit",
            "advertising")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "template")

    /**
     * The boxed Int type lets a JSON null decode to null instead of 0.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "id")

    override fun fromJson(reader: JsonReader): BlockAdServer {
        var template: String? = null
        var id: Int? = null
        var firstPosition: Int? = null
        var firstFormat: String? = null
        var occurrence: Int? = null
        var occurrenceFormat: String? = null
        var adUnit: String? = null
        var adSize: String? = null
        // beginObject requires a JSON object here. Any other token, including a top-level null,
        // makes the reader throw.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)
                1 -> id = integerAdapter.fromJson(reader)
                2 -> firstPosition = integerAdapter.fromJson(reader)
                3 -> firstFormat = stringAdapter.fromJson(reader)
                4 -> occurrence = integerAdapter.fromJson(reader)
                5 -> occurrenceFormat = stringAdapter.fromJson(reader)
                6 -> adUnit = stringAdapter.fromJson(reader)
                // The JSON key advertising is stored in adSize. This mapping is kept the same way
                // in toJson.
                7 -> adSize = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value keeps unknown keys from stopping the
                    // loop, whatever type the value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockAdServer(
            template,
            id,
            firstPosition,
            firstFormat,
            occurrence,
            occurrenceFormat,
            adUnit,
            adSize
        )
    }

    /**
     * The value must not be null. All eight keys are written in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value: BlockAdServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("firstPosition")
        integerAdapter.toJson(writer, value.firstPosition)
        writer.name("firstFormat")
        stringAdapter.toJson(writer, value.firstFormat)
        writer.name("occurrence")
        integerAdapter.toJson(writer, value.occurrence)
        writer.name("occurrenceFormat")
        stringAdapter.toJson(writer, value.occurrenceFormat)
        writer.name("adUnit")
        stringAdapter.toJson(writer, value.adUnit)
        // Writes adSize back under advertising, so a decode followed by an encode gives the same
        // key names.
        writer.name("advertising")
        stringAdapter.toJson(writer, value.adSize)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockAdServer)"
}
