/*
 * Converts UserTokenServer to and from JSON, where all five fields are required and the JSON key
 * expireIn feeds the property expiresIn. fromJson reads the keys in any order, matching each one
 * by its index in a fixed option list. It keeps the values in nullable locals until the object
 * closes. A field fails when its key holds null or when the key is missing altogether, and unknown
 * keys are skipped. toJson writes the same five keys in a fixed order and uses expireIn again, so
 * its output can be read back by fromJson.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserTokenServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserTokenServer>() {
    /**
     * These positions must line up with the when branches, and index 1 is the JSON key expireIn,
     * not expiresIn.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessToken", "expireIn", "sharedUserToken", "tokenType", "refreshToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * A single non-null Int adapter used only for expireIn, while the String adapter above is
     * shared by the other four keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): UserTokenServer {
        reader.beginObject()
        var accessToken: String? = null
        var expiresIn: Int? = null
        var sharedUserToken: String? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accessToken", "accessToken", reader
                )
                // The error names both the property expiresIn and the JSON key expireIn, so a
                // failure points at the key actually used in the payload.
                1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiresIn", "expireIn", reader
                )
                2 -> sharedUserToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sharedUserToken", "sharedUserToken", reader
                )
                3 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenType", "tokenType", reader
                )
                4 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refreshToken", "refreshToken", reader
                )
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key has already overwritten its earlier value by this point. Any key that is
        // still unset throws here, with accessToken checked first.
        return UserTokenServer(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expireIn", reader),
            sharedUserToken = sharedUserToken ?: throw Util.missingProperty("sharedUserToken", "sharedUserToken", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserTokenServer?) {
        // Throws instead of writing a JSON null; a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expireIn")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("sharedUserToken")
        stringAdapter.toJson(writer, value.sharedUserToken)
        writer.name("tokenType")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserTokenServer)"
}
