/*
 * Converts AuthenticateBody to and from a JSON object with the keys grant_type, client_id and
 * client_secret. fromJson matches each key against the options table and stores its value in a
 * nullable local. It skips unknown keys and builds the object only after endObject, so the order
 * of keys in the input does not matter. toJson writes all three keys in a fixed order through one
 * shared String adapter.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthenticateBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticateBody>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is grant_type, 1 is client_id
   * and 2 is client_secret.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("grant_type", "client_id",
      "client_secret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  public override fun fromJson(reader: JsonReader): AuthenticateBody? {
    var grantType: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears fails later as
        // a missing property.
        0 -> grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType",
            "grant_type", reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "client_id", reader)
        2 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
            "client_secret", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticateBody(
        grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthenticateBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the 21-character prefix, plus 16 characters for AuthenticateBody, plus
   * one for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AuthenticateBody").append(')') }
}
