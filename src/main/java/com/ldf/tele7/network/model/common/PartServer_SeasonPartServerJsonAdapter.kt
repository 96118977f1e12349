package com.ldf.tele7.network.model.common

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2

class PartServer_SeasonPartServerJsonAdapter(moshi: L_2) : r_2<PartServer.SeasonPartServer>() {
    private val options: w_2 = w_2.of("number", "total")

    /**
     * The boxed Int type accepts JSON null, and one adapter serves both number and total.
     */
    private val integerAdapter: r_2<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

    /**
     * Either key may be absent or null, which leaves that field null, and nothing here throws for
     * it.
     */
    override fun fromJson(reader: x_2): PartServer.SeasonPartServer {
        reader.beginObject()

        var number: Int? = null
        var total: Int? = null
        while (reader.hasNext()) {
            val selection: Int = reader.selectName(options)
            when (selection) {
                0 -> number = integerAdapter.fromJson(reader)
                1 -> total = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return PartServer.SeasonPartServer(
                number = number,
                total = total
        )
    }

    override fun toJson(writer: C_2, value_: PartServer.SeasonPartServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("number")
        integerAdapter.toJson(writer, value_.number)
        writer.name("total")
        integerAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(PartServer.SeasonPartServer)")
    }
}
