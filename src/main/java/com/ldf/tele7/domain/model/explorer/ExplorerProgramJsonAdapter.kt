/*
 * Maps ExplorerProgram to and from a JSON object with ten keys. fromJson reads keys in any order
 * into nullable locals and skips unknown ones. It then builds the program, throwing if any of the
 * eight required keys is absent, while bookmarkId and les7 may be null or missing. toJson writes
 * all ten keys in declaration order with the same adapters, which are resolved from the Moshi
 * instance once, at construction.
 */
package com.ldf.tele7.domain.model.explorer

import app.catalog3.ItemCounter
import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExplorerProgramJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExplorerProgram>() {
  /**
   * The when branches in fromJson are indexed by this list (6 is les7, 9 is parts), so both must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "bookmarkId", "format",
      "genre", "title", "subTitle", "les7", "images", "mobileUrl", "parts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val bookmarkIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bookmarkId")

  /**
   * Uses the boxed Integer type so that a JSON null or a missing value can be held as null instead
   * of a primitive int.
   */
  private val les7Adapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "les7")

  /**
   * Built from a parameterized List<Image> type, so Moshi returns a list adapter that converts
   * each element with the Image adapter.
   */
  private val imagesAdapter: JsonAdapter<List<Image>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
      "images")

  private val partsAdapter: JsonAdapter<List<ItemCounter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemCounter::class.java),
      emptySet(), "parts")

  override fun fromJson(reader: JsonReader): ExplorerProgram {
    var id: String? = null
    var bookmarkId: String? = null
    var format: String? = null
    var genre: String? = null
    var title: String? = null
    var subTitle: String? = null
    // les7 stays null unless its key appears, and the constructor takes it as is.
    var les7: Int? = null
    var images: List<Image>? = null
    var mobileUrl: String? = null
    var parts: List<ItemCounter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          bookmarkId = bookmarkIdAdapter.fromJson(reader)
        }
        2 -> {
          format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
              reader)
        }
        3 -> {
          genre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre", "genre",
              reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        5 -> {
          subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
              "subTitle", reader)
        }
        6 -> {
          les7 = les7Adapter.fromJson(reader)
        }
        7 -> {
          // An explicit null list is rejected just like a null string, and a missing key throws
          // later, so an empty array is the only way to send no images.
          images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images",
              reader)
        }
        8 -> {
          mobileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileUrl",
              "mobileUrl", reader)
        }
        9 -> {
          parts = partsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parts", "parts",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so when several required keys are missing the
    // error names the first of id, format, genre, title, subTitle, images, mobileUrl and parts.
    return ExplorerProgram(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        bookmarkId = bookmarkId,
        format = format ?: throw Util.missingProperty("format", "format", reader),
        genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
        les7 = les7,
        images = images ?: throw Util.missingProperty("images", "images", reader),
        mobileUrl = mobileUrl ?: throw Util.missingProperty("mobileUrl", "mobileUrl", reader),
        parts = parts ?: throw Util.missingProperty("parts", "parts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExplorerProgram?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("bookmarkId")
    bookmarkIdAdapter.toJson(writer, value.bookmarkId)
    writer.name("format")
    stringAdapter.toJson(writer, value.format)
    writer.name("genre")
    stringAdapter.toJson(writer, value.genre)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subTitle")
    stringAdapter.toJson(writer, value.subTitle)
    writer.name("les7")
    // When les7 or bookmarkId is null, a JSON null is written, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    les7Adapter.toJson(writer, value.les7)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("mobileUrl")
    stringAdapter.toJson(writer, value.mobileUrl)
    writer.name("parts")
    partsAdapter.toJson(writer, value.parts)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 prefix characters, 15 for ExplorerProgram and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ExplorerProgram").append(')')
    }
}
