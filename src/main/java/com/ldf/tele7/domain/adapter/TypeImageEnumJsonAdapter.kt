/*
 * Maps ImageOrientation to and from its value string. A JSON null reads as null, and unlike the
 * article adapter an unmatched string also reads as null instead of a default. Writing emits
 * value, or null for a null value.
 */
package com.ldf.tele7.domain.adapter

import app.catalog3.ImageOrientation
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class TypeImageEnumJsonAdapter : JsonAdapter<ImageOrientation>() {

    @FromJson
    override fun fromJson(reader: JsonReader): ImageOrientation? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            null
        } else {
            val json = reader.nextString()
            ImageOrientation.entries.firstOrNull { item -> item.value == json }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ImageOrientation?) {
        writer.value(value?.value)
    }
}
