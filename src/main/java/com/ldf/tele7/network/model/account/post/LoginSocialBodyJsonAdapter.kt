/*
 * Converts LoginSocialBody to and from a JSON object with the keys tokenType and token. fromJson
 * fills two nullable locals in whatever order the keys arrive and skips unrecognized keys together
 * with their values. After endObject it throws if either value is still unset. toJson writes
 * tokenType and then token.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoginSocialBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginSocialBody>() {
  /**
   * Index 0 selects tokenType and index 1 selects token, so reordering these names requires
   * reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tokenType", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenType")

  public override fun fromJson(reader: JsonReader): LoginSocialBody? {
    var tokenType: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "tokenType", reader)
        // If a key appears twice, the later value wins, because each branch simply overwrites its
        // local.
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginSocialBody(
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginSocialBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the 21-character prefix, plus 15 characters for LoginSocialBody, plus
   * one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LoginSocialBody").append(')') }
}
