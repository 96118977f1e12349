/*
 * Reads and writes Part.EpisodePart as a two-key JSON object, with number required and total
 * optional. Decoded values wait in locals until the object closes, and then the constructor call
 * enforces that number was present; toJson always emits number before total.
 */
package com.ldf.tele7.domain.model.common

import com.ldf.tele7.domain.model.common.Part.EpisodePart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class Part_EpisodePartJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodePart>() {
    val options: JsonReader.Options
    val exampleAdapter: JsonAdapter<Int>
    val exampleAdapter1: JsonAdapter<Int?>

    init {
        val options: JsonReader.Options = JsonReader.Options.of("number", "total")
 this.options = options
 this.exampleAdapter = moshi.adapter(Int::class.java, setOf(), "number")
 // Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which can carry a null
 // total, unlike the primitive Int adapter used for number.
 this.exampleAdapter1 = moshi.adapter(Int::class.javaObjectType, setOf(), "total")
    }

    override fun fromJson(reader: JsonReader): EpisodePart {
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
                    // total accepts both an explicit null and an absent key, so {"number":3}
                    // yields EpisodePart(3, null).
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
        // A missing number, as in {"total":5}, throws missingProperty here instead of defaulting
        // to 0.
        return EpisodePart(
 number = number ?:
         throw Util.missingProperty("number",
         "number", reader),
 total = total, 
 )
 }

    override fun toJson(writer: JsonWriter, value_: EpisodePart?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(Part.EpisodePart)"
}
