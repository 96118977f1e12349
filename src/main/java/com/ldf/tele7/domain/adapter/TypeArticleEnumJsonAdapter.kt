/*
 * Maps ArticleType to and from its jsonName string. A JSON null reads as null, a matching string
 * reads as its entry, and any unmatched string falls back to News. Writing emits jsonName, or null
 * for a null value.
 */
package com.ldf.tele7.domain.adapter

import article.ArticleType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class TypeArticleEnumJsonAdapter : JsonAdapter<ArticleType>() {

    @FromJson
    override fun fromJson(reader: JsonReader): ArticleType? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            null
        } else {
            val json = reader.nextString()
            // An unmatched string such as "xyz" yields News, so a non-null token never reads as
            // null.
            ArticleType.entries.firstOrNull() { item -> item.jsonName == json } ?: ArticleType.News
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ArticleType?) {
        writer.value(value?.jsonName)
    }
}
