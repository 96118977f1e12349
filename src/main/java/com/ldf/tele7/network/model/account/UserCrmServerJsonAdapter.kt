/*
 * Converts UserCrmServer to and from JSON field by field, with one delegate adapter per value
 * type, all fetched from the given Moshi once at construction. Reading collects each recognised
 * key into a nullable local, then builds the object, failing when a required value is missing or
 * null. Writing emits every property under its JSON name in a fixed order. The options list, the
 * index branches in fromJson and the names in toJson must stay in step.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class UserCrmServerJsonAdapter(moshi: Moshi) : JsonAdapter<UserCrmServer>() {
  /**
   * Each name's position here is the number selectName returns, so index 0 is "id" and index 20 is
   * "newsletters"; inserting a name shifts every branch below it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "userId",
      "premium", "inApp", "email", "hashedEmail", "hashedEmailSHA256", "created", "modified",
      "lastActivity", "firstName", "lastName", "birthdate", "gender", "phoneNumber", "address1",
      "zipCode", "city", "country", "newsletters")

  /**
   * Shared by id and userId; the primitive type gives a non-null Int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Used only for the required strings uuid and email. It is the same String type as
   * nullableStringAdapter below; the difference lies in whether the caller rejects a null result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * Boxed Boolean, so a JSON null yields null for premium and inApp.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "premium")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hashedEmail")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must supply one or this lookup
   * fails when the adapter is constructed.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "created")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gender")

  /**
   * Elements are handed to whatever adapter Moshi resolves for UserNewsletterServer.
   */
  private val newsletterListAdapter: JsonAdapter<List<UserNewsletterServer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserNewsletterServer::class.java), emptySet(), "newsletters")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UserCrmServer? {
    // Every local starts as null, which lets the code after the loop tell an absent key from a
    // present one.
    var id: Int? = null
    var uuid: String? = null
    var userId: Int? = null
    var premium: Boolean? = null
    var inApp: Boolean? = null
    var email: String? = null
    var hashedEmail: String? = null
    var hashedEmailSHA256: String? = null
    var created: Date? = null
    var modified: Date? = null
    var lastActivity: Date? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthdate: Date? = null
    var gender: Int? = null
    var phoneNumber: String? = null
    var address: String? = null
    var zipCode: String? = null
    var city: String? = null
    var country: String? = null
    var newsletters: List<UserNewsletterServer>? = null
    reader.beginObject()
    // A repeated key simply overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      // The reader matches the next name against options and returns its index, or -1 for a name
      // not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and then its value are both skipped, which keeps the reader positioned on the
          // next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull, separately
          // from the missingProperty error raised when the key is absent.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        2 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        // Optional fields accept null, and a later null replaces an earlier non-null value.
        3 -> premium = booleanAdapter.fromJson(reader)
        4 -> inApp = booleanAdapter.fromJson(reader)
        5 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        6 -> hashedEmail = nullableStringAdapter.fromJson(reader)
        7 -> hashedEmailSHA256 = nullableStringAdapter.fromJson(reader)
        8 -> created = dateAdapter.fromJson(reader)
        9 -> modified = dateAdapter.fromJson(reader)
        10 -> lastActivity = dateAdapter.fromJson(reader)
        11 -> firstName = nullableStringAdapter.fromJson(reader)
        12 -> lastName = nullableStringAdapter.fromJson(reader)
        13 -> birthdate = dateAdapter.fromJson(reader)
        14 -> gender = integerAdapter.fromJson(reader)
        15 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        16 -> address = nullableStringAdapter.fromJson(reader)
        17 -> zipCode = nullableStringAdapter.fromJson(reader)
        18 -> city = nullableStringAdapter.fromJson(reader)
        19 -> country = nullableStringAdapter.fromJson(reader)
        20 -> newsletters = newsletterListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required values are checked only now; for example, an object carrying uuid, userId and email
    // but no id throws missingProperty for "id".
    return UserCrmServer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        premium = premium,
        inApp = inApp,
        email = email ?: throw Util.missingProperty("email", "email", reader),
        hashedEmail = hashedEmail,
        hashedEmailSHA256 = hashedEmailSHA256,
        created = created,
        modified = modified,
        lastActivity = lastActivity,
        firstName = firstName,
        lastName = lastName,
        birthdate = birthdate,
        gender = gender,
        phoneNumber = phoneNumber,
        address = address,
        zipCode = zipCode,
        city = city,
        country = country,
        newsletters = newsletters
    )
  }

  override fun toJson(writer: JsonWriter, value: UserCrmServer?) {
    // A null value is rejected rather than written; callers that need to write null must use the
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 21 names are written every time. Null optional values are still passed to the writer,
    // and its serializeNulls setting decides whether those pairs appear in the output.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("userId")
    intAdapter.toJson(writer, value.userId)
    writer.name("premium")
    booleanAdapter.toJson(writer, value.premium)
    writer.name("inApp")
    booleanAdapter.toJson(writer, value.inApp)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("hashedEmail")
    nullableStringAdapter.toJson(writer, value.hashedEmail)
    writer.name("hashedEmailSHA256")
    nullableStringAdapter.toJson(writer, value.hashedEmailSHA256)
    writer.name("created")
    dateAdapter.toJson(writer, value.created)
    writer.name("modified")
    dateAdapter.toJson(writer, value.modified)
    writer.name("lastActivity")
    dateAdapter.toJson(writer, value.lastActivity)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("birthdate")
    dateAdapter.toJson(writer, value.birthdate)
    writer.name("gender")
    integerAdapter.toJson(writer, value.gender)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    // Written as "address1" so that output read back by fromJson fills address again.
    writer.name("address1")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("newsletters")
    newsletterListAdapter.toJson(writer, value.newsletters)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of "GeneratedJsonAdapter(UserCrmServer)".
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("UserCrmServer").append(')')
  }
}
