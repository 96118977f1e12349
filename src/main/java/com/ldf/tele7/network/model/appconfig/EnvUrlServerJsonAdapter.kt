/*
 * Reads an environment's six base URLs from a map of the JSON object and writes them back under
 * the same snake-case keys, in declaration order.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes EnvUrlServer; every URL is required.
 */
class EnvUrlServerJsonAdapter(moshi: Moshi) : JsonAdapter<EnvUrlServer>() {

    override fun fromJson(reader: JsonReader): EnvUrlServer {
        // A value that is not a JSON object fails here, before any key is read.
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("EnvUrlServer expected at ${reader.path}")
        // as? String folds a wrong type into the missing-value error: "api_url": 42 throws
        // JsonDataException naming api_url, just as an absent or null key does.
        fun url(name: String) = json[name] as? String ?: throw JsonDataException("Required value '$name' missing at ${reader.path}")
        return EnvUrlServer(
            apiProfileUrl = url("api_profile_url"),
            apiUrl = url("api_url"),
            cdnUrl = url("cdn_url"),
            dailymotionUrl = url("dailymotion_url"),
            resizeUrl = url("resize_url"),
            websiteUrl = url("website_url")
        )
    }

    override fun toJson(writer: JsonWriter, value_: EnvUrlServer?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // mapOf keeps insertion order, so the keys are written in the order listed here.
        writer.jsonValue(mapOf(
            "api_profile_url" to value_.apiProfileUrl,
            "api_url" to value_.apiUrl,
            "cdn_url" to value_.cdnUrl,
            "dailymotion_url" to value_.dailymotionUrl,
            "resize_url" to value_.resizeUrl,
            "website_url" to value_.websiteUrl
        ))
    }
}
