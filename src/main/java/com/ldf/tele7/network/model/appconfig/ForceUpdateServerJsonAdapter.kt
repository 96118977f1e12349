/*
 * Reads the forced-update texts from a map of the JSON object and passes the nested android value
 * to Moshi's own adapter for AndroidMinVersion, in both directions.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ForceUpdateServer; every field is required.
 */
class ForceUpdateServerJsonAdapter(moshi: Moshi) : JsonAdapter<ForceUpdateServer>() {

    /**
     * Looked up once when this adapter is built and reused for every read and write.
     */
    private val androidAdapter: JsonAdapter<AndroidMinVersion> = moshi.adapter(AndroidMinVersion::class.java)

    override fun fromJson(reader: JsonReader): ForceUpdateServer {
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("ForceUpdateServer expected at ${reader.path}")
        // A title or subtitle that is absent, null or not a string throws JsonDataException.
        fun text(name: String) = json[name] as? String ?: throw JsonDataException("Required value '$name' missing at ${reader.path}")
        return ForceUpdateServer(
            title = text("title"),
            subtitle = text("subtitle"),
            android = androidAdapter.fromJsonValue(json["android"])
                ?: throw JsonDataException("Required value 'android' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForceUpdateServer?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // toJsonValue turns the nested object into maps and primitives, so the whole tree goes out
        // in one jsonValue call.
        writer.jsonValue(mapOf(
            "title" to value_.title,
            "subtitle" to value_.subtitle,
            "android" to androidAdapter.toJsonValue(value_.android)
        ))
    }
}
