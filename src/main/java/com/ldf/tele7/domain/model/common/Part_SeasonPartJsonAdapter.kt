/*
 * Serializes Part.SeasonPart to and from a JSON object holding a required number and an optional
 * total. fromJson records each recognised key in a local, skips all others, and validates number
 * only when building the result; toJson writes the keys as number then total.
 */
package com.ldf.tele7.domain.model.common

import com.ldf.tele7.domain.model.common.Part.SeasonPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class Part_SeasonPartJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonPart>() {
    val options: JsonReader.Options
    val exampleAdapter: JsonAdapter<Int>
    val exampleAdapter1: JsonAdapter<Int?>

    init {
        val options: JsonReader.Options = JsonReader.Options.of("number", "total")
 this.options = options
 this.exampleAdapter = moshi.adapter(Int::class.java, setOf(), "number")
 // The boxed type gives a nullable Int adapter, which is why total, unlike number, may be read as
 // null without an error.
 this.exampleAdapter1 = moshi.adapter(Int::class.javaObjectType, setOf(), "total")
    }

    override fun fromJson(reader: JsonReader): SeasonPart {
        var number: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val esperModResult = reader.selectName(options)
            when (esperModResult) {
 0 -> {
                    number = exampleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
 "number", reader)
                }
 1 -> {
                    // No null check here, so {"number":2,"total":null} and {"number":2} both
                    // produce SeasonPart(2, null).
                    total = exampleAdapter1.fromJson(reader)
                }
 -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // number must have appeared with a non-null value; {} throws missingProperty for number at
        // this point.
        return SeasonPart(
 number = number ?:
         throw Util.missingProperty("number",
         "number", reader),
 total = total, 
 )
 }

    override fun toJson(writer: JsonWriter, value_: SeasonPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        exampleAdapter.toJson(writer, value_.number)
        writer.name("total")
        exampleAdapter1.toJson(writer, value_.total)
        writer.endObject()
 }

    override fun toString(): String = "GeneratedJsonAdapter(Part.SeasonPart)"
}
