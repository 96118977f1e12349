package com.ldf.tele7.network.model.common

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2

internal class ParentalRatingServerJsonAdapter(moshi: L_2) : r_2<ParentalRatingServer>() {
    /**
     * Selection 0 is name and 1 is abbreviation, matching this order.
     */
    private val options: w_2 = w_2.of("name", "abbreviation")

    /**
     * One nullable string adapter serves both fields.
     */
    private val stringAdapter: r_2<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Both fields are optional: a missing key or a null value leaves the field null, and there is
     * no check for absent keys.
     */
    override fun fromJson(reader: x_2): ParentalRatingServer {
        reader.beginObject()

        var name: String? = null
        var abbreviation: String? = null
        while (reader.hasNext()) {
            val selection: Int = reader.selectName(options)
            when (selection) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> abbreviation = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ParentalRatingServer(
                name = name,
                abbreviation = abbreviation
        )
    }

    override fun toJson(writer: C_2, value_: ParentalRatingServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("abbreviation")
        stringAdapter.toJson(writer, value_.abbreviation)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ParentalRatingServer)")
    }
}
