/*
 * Reads and writes the UserServer JSON object field by field, using three delegate adapters taken
 * from the Moshi instance at construction. fromJson walks the object's keys once and matches each
 * one to its index in a fixed option list. It keeps the values in nullable locals and builds the
 * data class only after the closing brace. A required field fails both when its key holds null and
 * when the key never appears, while the two hashed-email fields accept either. toJson writes all
 * six keys in a fixed order, including the hashed emails when they are null.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserServer>() {
    /**
     * The order of these names must match the when branches in fromJson: index 0 is id and index 5
     * is crm.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "uuid", "email", "hashedEmail", "hashedEmailSHA256", "crm")
    /**
     * One non-null String adapter serves id, uuid and email, and the nullable one below serves
     * both hashed-email fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hashedEmail")
    private val userCrmServerAdapter: JsonAdapter<UserCrmServer> = moshi.adapter(
        UserCrmServer::class.java, emptySet(), "crm"
    )

    override fun fromJson(reader: JsonReader): UserServer {
        reader.beginObject()
        var userId: String? = null
        var uuid: String? = null
        var email: String? = null
        var hashedEmail: String? = null
        var hashedEmailSHA256: String? = null
        var crm: UserCrmServer? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, before the missing-property check. A repeated
                // key simply overwrites the earlier value.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> hashedEmail = nullableStringAdapter.fromJson(reader)
                4 -> hashedEmailSHA256 = nullableStringAdapter.fromJson(reader)
                5 -> crm = userCrmServerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crm", "crm", reader)
                -1 -> {
                    // Keys outside the option list, for which selectName returned -1, are dropped
                    // together with their whole value, even if that value is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared throws here, so an empty object fails on id first.
        return UserServer(
            id = userId ?: throw Util.missingProperty("id", "id", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            hashedEmail = hashedEmail,
            hashedEmailSHA256 = hashedEmailSHA256,
            crm = crm ?: throw Util.missingProperty("crm", "crm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("hashedEmail")
        nullableStringAdapter.toJson(writer, value.hashedEmail)
        writer.name("hashedEmailSHA256")
        nullableStringAdapter.toJson(writer, value.hashedEmailSHA256)
        writer.name("crm")
        userCrmServerAdapter.toJson(writer, value.crm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserServer)"
}
