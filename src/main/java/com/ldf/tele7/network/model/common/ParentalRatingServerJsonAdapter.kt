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
    private val options: w_2 = w_2.a("name", "abbreviation")

    /**
     * One nullable string adapter serves both fields.
     */
    private val stringAdapter: r_2<String?> = moshi.b(String::class.java, emptySet(), "name")

    /**
     * Both fields are optional: a missing key or a null value leaves the field null, and there is
     * no check for absent keys.
     */
    override fun a(reader: x_2): ParentalRatingServer {
        reader.b()

        var name: String? = null
        var abbreviation: String? = null
        while (reader.g()) {
            val selection: Int = reader.D(options)
            when (selection) {
                0 -> name = stringAdapter.a(reader)
                1 -> abbreviation = stringAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.F()
                    reader.G()
                }
            }
        }

        reader.d()
        return ParentalRatingServer(
                name = name,
                abbreviation = abbreviation
        )
    }

    override fun e(writer: C_2, value_: ParentalRatingServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.e("name")
        stringAdapter.e(writer, value_.name)

        writer.e("abbreviation")
        stringAdapter.e(writer, value_.abbreviation)

        writer.c()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ParentalRatingServer)")
    }
}
