/*
 * Converts SelroDor to and from JSON. The object holds a channel list plus a string id, logoUrl
 * and name and an Int priority. fromJson scans keys into nullable locals and builds the object at
 * the end, and toJson emits the keys in Options order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes SelroDor as a JSON object. All five fields are required: a JSON null fails
 * at once, and an absent key fails after the whole object has been read.
 */
class SelroDorJsonAdapter(
    moshi: Moshi,
): JsonAdapter<SelroDor>() {
    /**
     * selectName returns indexes in this order, not in the order the locals are declared in
     * fromJson. For example, channels is 0 although it is declared last.
     */
    private val options: Options = Options.of("channels", "id", "logoUrl", "name", "priority")
    /**
     * Channel elements are read by whatever adapter Moshi resolves for Channel, and a failure in
     * any element aborts the whole SelroDor.
     */
    private val channelsAdapter: JsonAdapter<List<Channel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, Channel::class.java),
            emptySet(), "channels")
    /**
     * Shared by id, logoUrl and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val priorityAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priority")
    override fun fromJson(reader: JsonReader): SelroDor {
        reader.beginObject()
        var id: String? = null
        var logoUrl: String? = null
        var name: String? = null
        var priority: Int? = null
        var channels: List<Channel>? = null
        while (reader.hasNext()) {
            // A key given twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> channels = channelsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("channels", "channels", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                2 -> logoUrl = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("logoUrl", "logoUrl", reader)
                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                4 -> priority = priorityAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priority", "priority", reader)
                -1 -> {
                    // Unknown keys and their values, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When several keys are absent, the one reported is the earliest in this argument list,
        // starting with channels.
        return SelroDor(
            channels = channels ?: throw missingProperty("channels", "channels", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            logoUrl = logoUrl ?: throw missingProperty("logoUrl", "logoUrl", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            priority = priority ?: throw missingProperty("priority", "priority", reader)
        )
    }
    /**
     * The keys are written in the options order, so fromJson can read this output back.
     */
    override fun toJson(writer: JsonWriter, value: SelroDor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        channelsAdapter.toJson(writer, value.channels)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
    /**
     * The capacity of 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "SelroDor"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("SelroDor").append(')') }
}
