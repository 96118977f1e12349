/*
 * Moshi adapter that maps BlockTopNews to a six-member JSON object and back, decoding contents as
 * a list of ContentNews. fromJson scans members in any order into nullable locals, then requires
 * every one of them before constructing the model. toJson writes all six members unconditionally.
 * The String, Int, List and Boolean delegates come from the Moshi instance passed in and are
 * shared across calls.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BlockTopNewsJsonAdapter(moshi: Moshi) : JsonAdapter<BlockTopNews>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title", "urlMobile",
      "contents", "hasBackground")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val contentsAdapter: JsonAdapter<List<ContentNews>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentNews::class.java),
      emptySet(), "contents")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasBackground")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): BlockTopNews {
    var key: String? = null
    var id: Int? = null
    var title: String? = null
    var urlMobile: String? = null
    var contents: List<ContentNews>? = null
    var hasBackground: Boolean? = null
    // The with block only makes reader the receiver, so this inside it is the same JsonReader that
    // is later passed to missingProperty.
    with(reader) {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          // A JSON null for any member is rejected at once through unexpectedNull. An absent
          // member, by contrast, only fails after endObject.
          0 -> key = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("key", "key", this)
          1 -> id = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
          2 -> title = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title", "title",
              this)
          3 -> urlMobile = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("urlMobile",
              "urlMobile", this)
          4 -> contents = contentsAdapter.fromJson(this) ?: throw Util.unexpectedNull("contents",
              "contents", this)
          5 -> hasBackground = booleanAdapter.fromJson(this) ?:
              throw Util.unexpectedNull("hasBackground", "hasBackground", this)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
    }
    // The checks run in argument order, so when both id and title are absent the exception names
    // id.
    return BlockTopNews(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground",
            "hasBackground", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BlockTopNews?) {
    // A null value is refused rather than written as JSON null. Callers who want null output need
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    with(writer) {
      beginObject()
      name("key")
      stringAdapter.toJson(this, value_.key)
      name("id")
      intAdapter.toJson(this, value_.id)
      name("title")
      stringAdapter.toJson(this, value_.title)
      name("urlMobile")
      stringAdapter.toJson(this, value_.urlMobile)
      name("contents")
      contentsAdapter.toJson(this, value_.contents)
      name("hasBackground")
      booleanAdapter.toJson(this, value_.hasBackground)
      endObject()
    }
  }

  /**
   * 34 is the exact length: 21 for GeneratedJsonAdapter(, 12 for BlockTopNews and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BlockTopNews").append(')') }
}
