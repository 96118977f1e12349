/*
 * Converts BlockSlideshowPrograms to and from a JSON object with Moshi, covering six members: key,
 * id, title, urlMobile, contents and hasBackground. fromJson reads the object once and sends each
 * recognized name to a delegate adapter of the matching type. It builds the model only after the
 * closing brace. toJson writes the same six names in a fixed order. The name table and delegates
 * are built once, from the Moshi instance given to the constructor, and reused by every call.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BlockSlideshowProgramsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BlockSlideshowPrograms>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches 0 to 5 in
   * fromJson depend on this order. Reordering names without renumbering the branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "id", "title", "urlMobile",
      "contents", "hasBackground")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Elements of contents are decoded by whatever adapter the Moshi instance supplies for
   * ContentProgram.
   */
  private val contentsAdapter: JsonAdapter<List<ContentProgram>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentProgram::class.java),
      emptySet(), "contents")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasBackground")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): BlockSlideshowPrograms {
    // Each local stays null until its key is read, so null after the loop means the key never
    // appeared. A key repeated in the input overwrites the earlier value.
    var key: String? = null
    var id: Int? = null
    var title: String? = null
    var urlMobile: String? = null
    var contents: List<ContentProgram>? = null
    var hasBackground: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, a member named title gives index 2 and is decoded by the String delegate.
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> urlMobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlMobile",
            "urlMobile", reader)
        4 -> contents = contentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents",
            "contents", reader)
        5 -> hasBackground = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasBackground", "hasBackground", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BlockSlideshowPrograms(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        urlMobile = urlMobile ?: throw Util.missingProperty("urlMobile", "urlMobile", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader),
        hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground",
            "hasBackground", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BlockSlideshowPrograms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("urlMobile")
    stringAdapter.toJson(writer, value_.urlMobile)
    writer.name("contents")
    contentsAdapter.toJson(writer, value_.contents)
    writer.name("hasBackground")
    booleanAdapter.toJson(writer, value_.hasBackground)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
   * plus 22 for BlockSlideshowPrograms plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BlockSlideshowPrograms").append(')') }
}
