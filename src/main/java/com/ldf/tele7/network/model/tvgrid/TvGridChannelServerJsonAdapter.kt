/*
 * Maps TvGridChannelServer to and from JSON. broadcasts, canal and id must be present and
 * non-null, while logoSTD and name stay optional. fromJson gathers values by key in any order and
 * builds the model after the object closes. toJson writes the five keys in a fixed order.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import helpers.DataHelper

class TvGridChannelServerJsonAdapter(moshi: Moshi): JsonAdapter<TvGridChannelServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("broadcasts", "canal", "id", "logoSTD", "name")
    private val broadcastsAdapter: JsonAdapter<List<TvGridBroadcastServer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TvGridBroadcastServer::class.java),
        emptySet(), "broadcasts")
    private val canalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "canal")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This String? adapter also reads and writes name, since both fields are nullable strings.
     */
    private val logoSTDAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoSTD")
    override fun fromJson(reader: JsonReader): TvGridChannelServer {
        reader.beginObject()
        // The locals are declared in a different order from the options list, which does no harm
        // because each branch assigns by index.
        var canal: Int? = null
        var id: String? = null
        var logoSTD: String? = null
        var name: String? = null
        var broadcasts: List<TvGridBroadcastServer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> broadcasts =
                    this.broadcastsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "broadcasts", "broadcasts",
                        reader)
                // canalAdapter wraps primitive int, so a missing canal throws below instead of
                // defaulting to 0.
                1 -> canal =
                    this.canalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canal", "canal",
                        reader)
                2 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)
                3 -> logoSTD = this.logoSTDAdapter.fromJson(reader)
                // logoSTD and name skip the null checks, so null or absent values go straight to
                // the constructor.
                4 -> name = this.logoSTDAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"broadcasts":[],"canal":5,"id":"x"} builds a channel whose logoSTD and
        // name are null.
        return TvGridChannelServer(
            broadcasts
                ?: throw Util.missingProperty("broadcasts", "broadcasts", reader),
            canal
                ?: throw Util.missingProperty("canal", "canal", reader),
            id
                ?: throw Util.missingProperty("id", "id", reader),
            logoSTD,
            name
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvGridChannelServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("broadcasts")
        this.broadcastsAdapter.toJson(writer, value_.broadcasts)
        writer.name("canal")
        // Writes the canal value, then the "id" name
        DataHelper.writeIntThenName(value_.canal, this.canalAdapter, writer, "id")
        // No writer.name("id") comes before this line. Adding one would leave two names in a row,
        // which JsonWriter rejects.
        this.idAdapter.toJson(writer, value_.id)
        writer.name("logoSTD")
        this.logoSTDAdapter.toJson(writer, value_.logoSTD)
        writer.name("name")
        this.logoSTDAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 equals the length of the literal.
        return DataHelper.stringWithCapacity(41, "GeneratedJsonAdapter(TvGridChannelServer)")
    }
}
