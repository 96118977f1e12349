/*
 * Converts BookmarksToRemoveBody to and from a JSON object whose only recognized key is
 * identifiers. The list itself is handled by a List<Int> adapter obtained from Moshi. fromJson
 * skips any other key and fails if identifiers is absent or null, and toJson writes the single
 * key.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BookmarksToRemoveBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookmarksToRemoveBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identifiers")

  /**
   * A boxed Integer element type is used because the type argument of a parameterized List must be
   * an object type.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "identifiers")

  public override fun fromJson(reader: JsonReader): BookmarksToRemoveBody? {
    var identifiers: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a null value is rejected.
        0 -> identifiers = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifiers",
            "identifiers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarksToRemoveBody(
        identifiers = identifiers ?: throw Util.missingProperty("identifiers", "identifiers",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarksToRemoveBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifiers")
    listOfIntAdapter.toJson(writer, value_.identifiers)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the 21-character prefix, plus 21 characters for BookmarksToRemoveBody,
   * plus one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BookmarksToRemoveBody").append(')') }
}
