/*
 * Converts between a JSON object and DetailProgramCastingServer using two shared adapters. One
 * handles the four string keys and the other the two int keys. fromJson leaves absent keys as null
 * and skips unknown ones, and toJson writes all six keys in a fixed order.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailProgramCastingServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailProgramCastingServer>() {
    /**
     * The index of each name is what selectName returns, so branches 0 to 5 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "id", "lastName",
        "order", "role", "type")

    /**
     * Shared by firstName, lastName, role and type, even though it is labelled with firstName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "firstName")

    /**
     * Shared by id and order; javaObjectType allows a JSON null for either.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): DetailProgramCastingServer {
        var firstName: String? = null
        var id: Int? = null
        var lastName: String? = null
        var order: Int? = null
        var role: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key not in options, and its name and value are both skipped; a repeated
            // key keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> order = nullableIntAdapter.fromJson(reader)
                4 -> role = nullableStringAdapter.fromJson(reader)
                5 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No property is checked, so an empty object {} yields an instance with all six fields
        // null.
        return DetailProgramCastingServer(
            firstName = firstName,
            id = id,
            lastName = lastName,
            order = order,
            role = role,
            type = type
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DetailProgramCastingServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 48 is the exact length of the text built: 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DetailProgramCastingServer").append(')')
    }
}
