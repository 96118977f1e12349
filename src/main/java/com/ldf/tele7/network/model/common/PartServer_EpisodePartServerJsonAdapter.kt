package com.ldf.tele7.network.model.common

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2

class PartServer_EpisodePartServerJsonAdapter(moshi: L_2) : r_2<PartServer.EpisodePartServer>() {
    private val options: w_2 = w_2.a("number", "total")

    /**
     * The boxed Int type lets a JSON null through, and one adapter serves both number and total.
     */
    private val integerAdapter: r_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(), "number")

    /**
     * A missing key or a null value leaves the field null, and neither key is required.
     */
    override fun a(reader: x_2): PartServer.EpisodePartServer {
        reader.b()

        var number: Int? = null
        var total: Int? = null
        while (reader.g()) {
            val selection: Int = reader.D(options)
            when (selection) {
                0 -> number = integerAdapter.a(reader)
                1 -> total = integerAdapter.a(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.F()
                    reader.G()
                }
            }
        }

        reader.d()
        return PartServer.EpisodePartServer(
                number = number,
                total = total
        )
    }

    override fun e(writer: C_2, value_: PartServer.EpisodePartServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in options order, number then total.
        writer.b()
        writer.e("number")
        integerAdapter.e(writer, value_.number)

        writer.e("total")
        integerAdapter.e(writer, value_.total)

        writer.c()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(PartServer.EpisodePartServer)")
    }
}
