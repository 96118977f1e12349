/*
 * Converts TvGridChannel to and from JSON objects with Moshi. The broadcast list is parsed item by
 * item through the TvGridBroadcast adapter obtained from the same Moshi, so every nested broadcast
 * must meet that adapter's required-key rules or the whole channel fails. Keys are matched by
 * index in the options table, and the channel is built only after the object closes.
 */
package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TvGridChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TvGridChannel>() {
    private val options: Options = Options.of(
        "broadcasts",
        "canal",
        "id",
        "logoSTD",
        "name",
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi supplies a List adapter that
     * hands each array item to the TvGridBroadcast adapter.
     */
    private val broadcastsAdapter: JsonAdapter<List<TvGridBroadcast>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TvGridBroadcast::class.java,
        ),
        emptySet(),
        "broadcasts",
    )

    private val canalAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "canal",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Also reads and writes name, since both are nullable strings.
     */
    private val logoSTDAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "logoSTD",
    )

    override fun fromJson(reader: JsonReader): TvGridChannel {
        reader.beginObject()

        var broadcasts: List<TvGridBroadcast>? = null
        var canal: Int? = null
        var id: String? = null
        var logoSTD: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            // Index 0 is broadcasts through 4 for name, matching the options order; -1 marks an
            // unlisted key.
            when (reader.selectName(options)) {
                0 -> broadcasts = broadcastsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("broadcasts", "broadcasts", reader)
                1 -> canal = canalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canal", "canal", reader)
                2 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> logoSTD = logoSTDAdapter.fromJson(reader)
                4 -> name = logoSTDAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // broadcasts, canal and id must all have appeared; for example, an object with only
        // broadcasts and id fails here on canal.
        return TvGridChannel(
            broadcasts = broadcasts ?: throw Util.missingProperty("broadcasts", "broadcasts", reader),
            canal = canal ?: throw Util.missingProperty("canal", "canal", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            logoSTD = logoSTD,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvGridChannel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order; a null logoSTD or name is passed to the writer as JSON
        // null.
        writer.beginObject()
        writer.name("broadcasts")
        broadcastsAdapter.toJson(writer, value_.broadcasts)
        writer.name("canal")
        canalAdapter.toJson(writer, value_.canal)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("logoSTD")
        logoSTDAdapter.toJson(writer, value_.logoSTD)
        writer.name("name")
        logoSTDAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TvGridChannel)"
    }
}
