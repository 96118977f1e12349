/*
 * Reads and writes BookmarkBody JSON and tracks which optional keys appeared, so that keys left
 * out still get the data class defaults. fromJson collects values in nullable locals and clears a
 * bit in mask0 for each optional key it reads. When both optional keys were present, it calls the
 * constructor directly. Otherwise it calls the defaults constructor through reflection and passes
 * the mask. toJson always writes all four keys in a fixed order.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookmarkBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookmarkBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "type", "rubric",
      "class")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Shared by rubric and clazz. Its null results are stored as they are, whereas a null from
   * stringAdapter or intAdapter is rejected in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rubric")

  /**
   * Caches the reflective constructor, which is looked up the first time an object arrives without
   * one of its optional keys. The field is volatile so that other threads see the cached
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<BookmarkBody>? = null

  public override fun fromJson(reader: JsonReader): BookmarkBody? {
    var objectId: Int? = null
    var type: String? = null
    var rubric: String? = null
    var clazz: String? = null
    // Starts with every bit set. Bit 2 stands for rubric and bit 3 for clazz, matching their
    // constructor parameter positions, and a cleared bit means the key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> objectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId",
            "objectId", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> {
          rubric = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          clazz = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 are both cleared, so rubric and class were both present, even
    // if their values were null. For example, {"objectId":5,"type":"x","rubric":null} leaves the
    // mask at 0xfffffffb and takes the reflective path.
    if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BookmarkBody(
          objectId = objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          rubric = rubric,
          clazz = clazz
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (just once)
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<BookmarkBody> = this.constructorRef ?:
          BookmarkBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the parameter order, then the mask, then null for the marker
      // parameter. The required values still throw missingProperty before construction if they are
      // absent, and a parameter whose bit is still set receives its default of null.
      return localConstructor.newInstance(
          objectId ?: throw Util.missingProperty("objectId", "objectId", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          rubric,
          clazz,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarkBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    intAdapter.toJson(writer, value_.objectId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("rubric")
    nullableStringAdapter.toJson(writer, value_.rubric)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.clazz)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the 21-character prefix, plus 12 characters for BookmarkBody, plus one
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BookmarkBody").append(')') }
}
