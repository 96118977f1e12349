/*
 * Reads and writes BlockTopStreaming as a JSON object through Moshi, with contents holding
 * ContentProgram elements. Parsing happens in two phases. First the loop fills nullable locals as
 * names arrive. Then the constructor call turns any local that is still null into a
 * missing-property error. Serialization writes the members in declaration order, each through its
 * typed delegate.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BlockTopStreamingJsonAdapter(moshi: Moshi) : JsonAdapter<BlockTopStreaming>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title", "urlMobile",
      "contents", "hasBackground")

  /**
   * One String delegate serves key, title and urlMobile.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Resolved through the primitive int class. The value read is kept in a nullable Int local, so
   * an absent id can still be told apart from a present one.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val contentsAdapter: JsonAdapter<List<ContentProgram>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentProgram::class.java),
      emptySet(), "contents")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasBackground")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): BlockTopStreaming {
    // Null locals track which members have been seen. Zero, false and an empty list all count as
    // present values and pass the later checks.
    var key: String? = null
    var id: Int? = null
    var title: String? = null
    var urlMobile: String? = null
    var contents: List<ContentProgram>? = null
    var hasBackground: Boolean? = null
    with(reader) {
      beginObject()
      while (hasNext()) {
        // selectName compares the next name against options; hasBackground, for instance, matches
        // index 5.
        when (selectName(options)) {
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
      // endObject runs before the required-field checks, so an incomplete object is consumed fully
      // from the reader before the error is thrown.
      endObject()
    }
    return BlockTopStreaming(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground",
            "hasBackground", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BlockTopStreaming?) {
    // Null input fails here; as the message says, nullSafe() is the way to allow null output.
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
   * 39 characters exactly: 21 for GeneratedJsonAdapter(, 17 for BlockTopStreaming and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BlockTopStreaming").append(')') }
}
