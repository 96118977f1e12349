/*
 * Maps TvGridAllServer to and from a JSON object with the keys channels, id, name and totalPages.
 * fromJson stores each value in a nullable local as its key appears, in any order, and builds the
 * model once the object closes. toJson writes the four keys in a fixed order through the same
 * adapters, and one stringAdapter serves both id and name. Every field is required, so an explicit
 * null or a missing key throws instead of giving a default.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import helpers.DataHelper

class TvGridAllServerJsonAdapter(moshi: Moshi): JsonAdapter<TvGridAllServer>() {
    /**
     * The when below depends on this order: selectName returns 0 for channels through 3 for
     * totalPages, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channels", "id", "name", "totalPages")
    private val listOfTvGridChannelServerAdapter: JsonAdapter<List<TvGridChannelServer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TvGridChannelServer::class.java),
        emptySet(), "channels")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The primitive int class gives a non-nullable Int adapter, unlike the boxed classes used for
     * the nullable broadcast fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalPages")
    override fun fromJson(reader: JsonReader): TvGridAllServer {
        reader.beginObject()
        var channels: List<TvGridChannelServer>? = null
        var id: String? = null
        var name: String? = null
        var totalPages: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channels = this.listOfTvGridChannelServerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channels", "channels",
                    reader)
                1 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader)
                3 -> totalPages =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPages", "totalPages", reader)
            }
        }
        // The object is closed before the checks, so a missing key is reported only after the
        // whole object is read. For example, {"channels":[],"id":"a","name":"b"} gets here and
        // then throws for totalPages.
        reader.endObject()
        return TvGridAllServer(
            channels
                ?: throw Util.missingProperty("channels", "channels", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvGridAllServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        this.listOfTvGridChannelServerAdapter.toJson(writer, value_.channels)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("totalPages")
        this.intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }

    override fun toString(): String {
        return DataHelper.stringWithCapacity(37, "GeneratedJsonAdapter(TvGridAllServer)")
    }
}
