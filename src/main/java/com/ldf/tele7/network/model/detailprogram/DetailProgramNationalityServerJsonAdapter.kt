/*
 * Converts between a JSON object and a DetailProgramNationalityServer with Moshi's streaming API.
 * fromJson maps each of six known keys to a local variable through two shared nullable adapters,
 * one for strings and one for the integer order. It builds the object after the closing brace,
 * leaving fields null for missing keys and skipping unknown ones. toJson writes all six keys back
 * in a fixed order.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import helpers.DataHelper

class DetailProgramNationalityServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailProgramNationalityServer>() {
    /**
     * The first argument, 52, equals the length of the label text.
     */
    override fun toString() =
        DataHelper.withCapacity(52, "GeneratedJsonAdapter(DetailProgramNationalityServer)")

    /**
     * The indexes 0 to 5 that selectName returns follow this order, so reordering these names
     * requires the same change to the fromJson branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adjectiv",
        "combinated",
        "iso3166A2",
        "iso3166A3",
        "name",
        "order"
    )

    /**
     * Shared by the five string fields; "adjectiv" is only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "adjectiv"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "order"
    )

    override fun fromJson(reader: JsonReader): DetailProgramNationalityServer {
        reader.beginObject()

        var adjectiv: String? = null
        var combinated: String? = null
        var iso3166A2: String? = null
        var iso3166A3: String? = null
        var name: String? = null
        var order: Int? = null

        // Each branch assigns, so a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adjectiv = nullableStringAdapter.fromJson(reader)

                1 -> combinated = nullableStringAdapter.fromJson(reader)

                2 -> iso3166A2 = nullableStringAdapter.fromJson(reader)

                3 -> iso3166A3 = nullableStringAdapter.fromJson(reader)

                4 -> name = nullableStringAdapter.fromJson(reader)

                5 -> order = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys, where selectName returns -1, are consumed together with their
                    // values so the reader stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DetailProgramNationalityServer(
            adjectiv,
            combinated,
            iso3166A2,
            iso3166A3,
            name,
            order
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailProgramNationalityServer?) {
        // Writing a null object throws rather than emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adjectiv")
        nullableStringAdapter.toJson(writer, value_.adjectiv)
        writer.name("combinated")
        nullableStringAdapter.toJson(writer, value_.combinated)
        writer.name("iso3166A2")
        nullableStringAdapter.toJson(writer, value_.iso3166A2)
        writer.name("iso3166A3")
        nullableStringAdapter.toJson(writer, value_.iso3166A3)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
