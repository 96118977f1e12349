/*
 * Converts BookmarkProgram values to and from JSON objects with Moshi. fromJson matches each key
 * against the options table, reads id and objectId with the shared Int adapter and content with
 * the DetailProgram adapter, and skips unknown keys. It then builds the result through the primary
 * constructor, or through a reflective default-argument constructor cached in cachedConstructor
 * when content was absent. toJson always writes all three keys in a fixed order.
 */
package com.ldf.tele7.domain.model.account

import detail.DetailProgram
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * This class can be used to convert Kotlin instances of the class [BookmarkProgram] to and from JSON.
 *
 * @see BookmarkProgram
 */
internal class BookmarkProgramJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkProgram>() {
  /**
   * Position in this table is the branch number in fromJson: id is 0, objectId 1 and content 2;
   * any other key gives -1.
   */
  private val options: Options = Options.of("id", "objectId", "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val contentAdapter: JsonAdapter<DetailProgram?> = moshi.adapter(DetailProgram::class.java,
      emptySet(), "content")

  /**
   * Filled on first use by fromJson; two threads racing here only repeat the same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<BookmarkProgram>? = null

  override fun fromJson(reader: JsonReader): BookmarkProgram {
    var id: Int? = null
    var objectId: Int? = null
    var content: DetailProgram? = null
    // Every bit starts set, and bit 2 stays set while content is unread, which tells the
    // default-argument constructor to use content's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            // An explicit null is rejected here, while an absent key is reported later by
            // missingProperty.
            throw Util.unexpectedNull("id", "id", reader)
          } else {
            id = value
          }
        }
        1 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
            throw Util.unexpectedNull("objectId", "objectId", reader)
          } else {
            objectId = value
          }
        }
        2 -> {
          content = contentAdapter.fromJson(reader)
          // Clearing bit 2 turns -1 into 0xfffffffb (-5), which marks content as supplied even
          // when its JSON value was null.
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"objectId":2,"content":null} leaves mask at -5 and takes this branch with
    // content null; without the content key, mask stays -1 and the reflective path runs.
    if (mask == 0xfffffffb.toInt()) {
      // Every parameter with a default value was read, so the primary constructor is used.
      return BookmarkProgram(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          content = content
      )
    }
    // The field is read once so that the null check and the later use see the same value.
    val localConstructor: Constructor<BookmarkProgram>? = this.cachedConstructor
    val constructor = if (localConstructor == null) {
      // Lazily create the constructor; it is only needed when a parameter with a default value
      // is absent
      val localConstructor2: Constructor<BookmarkProgram> = BookmarkProgram::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, DetailProgram::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = localConstructor2
      localConstructor2
    } else {
      localConstructor
    }
    // Arguments follow the looked-up signature: id, objectId, content, the mask, then null for the
    // marker parameter.
    val result = constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
        content,
        mask,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: BookmarkProgram?) {
    if (value == null) {
      // Null values are refused; callers that need them must wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value.id)
    writer.name("objectId")
    this.intAdapter.toJson(writer, value.objectId)
    writer.name("content")
    this.contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("BookmarkProgram").append(')')
  }
}
