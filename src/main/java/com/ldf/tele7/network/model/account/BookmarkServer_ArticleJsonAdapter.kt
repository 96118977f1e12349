/*
 * Converts BookmarkServer.Article to and from a JSON object with Moshi. fromJson reads keys one by
 * one into nullable locals and builds the Article only after endObject, so the required fields are
 * checked once the whole object is read; toJson writes id, objectId, type and content in that
 * order. The delegate adapters come from the Moshi instance passed to the constructor.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.ldf.tele7.network.model.article.ArticleServer

class BookmarkServer_ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkServer.Article>() {
  public override fun fromJson(reader: JsonReader): BookmarkServer.Article {
    var id0: Int? = null
    var objectId0: Int? = null
    var type0: String? = null
    var content0: ArticleServer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options: 0 id, 1 objectId, 2 type, 3 content, and -1
      // for anything else. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        1 -> {
          objectId0 = intAdapter.fromJson(reader) ?: throw unexpectedNull("objectId", "objectId",
              reader)
        }

        2 -> {
          type0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        // Only content may be null: an explicit null or a missing key both leave it null without
        // an error.
        3 -> content0 = contentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here never appeared in the object, so missingProperty is
    // thrown rather than unexpectedNull.
    return BookmarkServer.Article(
        id = id0 ?: throw missingProperty("id", "id", reader),
        objectId = objectId0 ?: throw missingProperty("objectId", "objectId", reader),
        type = type0 ?: throw missingProperty("type", "type", reader),
        content = content0
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarkServer.Article?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("objectId")
    intAdapter.toJson(writer, value_.objectId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * Capacity 44 is 21 prefix characters, 22 for the class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BookmarkServer.Article").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "objectId", "type",
      "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<ArticleServer?> = moshi.adapter(ArticleServer::class.java, emptySet(),
      "content")
}
