/*
 * Converts LoginBody to and from a JSON object with the keys login and password, where login maps
 * to the email property. fromJson reads the keys in any order, skips unknown ones and requires
 * both values to be present and non-null. toJson writes login and then password through the single
 * shared String adapter.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoginBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginBody>() {
  /**
   * Option index 0 is login and index 1 is password, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): LoginBody? {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The errors report both the property name email and the JSON name login.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "login",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginBody(
        email = email ?: throw Util.missingProperty("email", "login", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the 21-character prefix, plus 9 characters for LoginBody, plus one for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginBody").append(')') }
}
