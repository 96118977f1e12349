/*
 * Reads a channel by first turning the whole JSON value into a map and then picking keys from it;
 * writing builds a map with the keys in the same order and hands it to the writer in one call.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ChannelServer; canal, id and name are required, the four logos may be absent.
 */
class ChannelServerJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelServer>() {

    override fun fromJson(reader: JsonReader): ChannelServer {
        // Anything but a JSON object, such as an array, fails here with JsonDataException.
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("ChannelServer expected at ${reader.path}")
        // A key mapped to JSON null counts as missing, since the map lookup gives null either way.
        fun value(name: String) = json[name] ?: throw JsonDataException("Required value '$name' missing at ${reader.path}")
        // readJsonValue gives numbers as Double, so canal goes through Number and truncates: both
        // 7.0 and 7.9 become 7.
        return ChannelServer(
            canal = (value("canal") as Number).toInt(),
            id = value("id") as String,
            logoBlackHD = json["logoBlackHD"] as String?,
            logoBlackSTD = json["logoBlackSTD"] as String?,
            logoHD = json["logoHD"] as String?,
            logoSTD = json["logoSTD"] as String?,
            name = value("name") as String
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelServer?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.jsonValue(mapOf(
            "canal" to value_.canal, "id" to value_.id, "logoBlackHD" to value_.logoBlackHD,
            "logoBlackSTD" to value_.logoBlackSTD, "logoHD" to value_.logoHD, "logoSTD" to value_.logoSTD,
            "name" to value_.name
        ))
    }
}
