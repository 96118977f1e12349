/*
 * Reads an ad placement by loading the JSON object into a map and taking its three keys, and
 * writes the same three keys back.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ComponentAdUnitServer; every field is required.
 */
class ComponentAdUnitServerJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentAdUnitServer>() {

    override fun fromJson(reader: JsonReader): ComponentAdUnitServer {
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("ComponentAdUnitServer expected at ${reader.path}")
        // A JSON null counts as missing, and a value of the wrong type fails the cast with
        // ClassCastException instead of JsonDataException.
        fun value(name: String) = json[name] ?: throw JsonDataException("Required value '$name' missing at ${reader.path}")
        // position arrives as a Double from readJsonValue, and toInt truncates it, so 2.0 gives 2.
        return ComponentAdUnitServer(
            position = (value("position") as Number).toInt(),
            adUnit = value("adUnit") as String,
            format = value("format") as String
        )
    }

    override fun toJson(writer: JsonWriter, value_: ComponentAdUnitServer?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.jsonValue(mapOf("position" to value_.position, "adUnit" to value_.adUnit, "format" to value_.format))
    }
}
