/*
 * Converts UpdateUserCrm to and from JSON with Moshi, using child adapters looked up once at
 * construction. Reading walks the object key by key against a fixed option table whose indexes
 * pick both the target variable and a bit in a presence mask. When every key was seen the
 * constructor is called directly; otherwise the mask goes to Kotlin's synthetic defaults
 * constructor, found by reflection and cached. Writing emits all nine keys in one fixed order.
 */
package com.ldf.tele7.network.model.account.post

import com.ldf.tele7.network.json.SerializeNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserCrmJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserCrm>() {

    @Volatile
    private var constructorRef: Constructor<UpdateUserCrm>? = null

    /**
     * Positions here are the indexes selectName returns, and the when branches and mask bits
     * depend on them: index n clears bit 1 shl n, so reordering or inserting a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName",
        "lastName",
        "birthdate",
        "gender",
        "phoneNumber",
        "zipCode",
        "country",
        "newslettersSubscriptions",
        "newslettersUnsubscriptions"
    )

    /**
     * One adapter, qualified with SerializeNull, serves all seven string properties, though the
     * name passed to the lookup is firstName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(SerializeNull()), "firstName")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null yields a null gender
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    private val nullableListOfNewsletterSubscriptionsServerAdapter: JsonAdapter<List<NewsletterSubscriptionsServer>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NewsletterSubscriptionsServer::class.java
            ),
            emptySet(),
            "newslettersSubscriptions"
        )

    private val nullableListOfNewsletterUnsubscriptionsServerAdapter: JsonAdapter<List<NewsletterUnsubscriptionsServer>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NewsletterUnsubscriptionsServer::class.java
            ),
            emptySet(),
            "newslettersUnsubscriptions"
        )

    /**
     * No key is required and an explicit JSON null is accepted for every property; absent and null
     * both leave the local at null, and only the mask tells them apart.
     */
    override fun fromJson(reader: JsonReader): UpdateUserCrm {
        reader.beginObject()
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var birthdate: String? = null
        var gender: Int? = null
        var phoneNumber: String? = null
        var zipCode: String? = null
        var country: String? = null
        var newslettersSubscriptions: List<NewsletterSubscriptionsServer>? = null
        var newslettersUnsubscriptions: List<NewsletterUnsubscriptionsServer>? = null
        // A repeated key overwrites the earlier value, and clearing an already cleared bit changes
        // nothing.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    // For example, a body holding only firstName and gender ends with mask -1 and
                    // ~1 and ~8 = -10, leaving bits 1, 2 and 4 through 8 set.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    birthdate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    newslettersSubscriptions =
                        nullableListOfNewsletterSubscriptionsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    newslettersUnsubscriptions =
                        nullableListOfNewsletterUnsubscriptionsServerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned, so unknown keys with
                    // nested objects or arrays are discarded without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All nine properties were present.
        if (mask0 == -512) {
            return UpdateUserCrm(
                firstName = firstName,
                lastName = lastName,
                birthdate = birthdate,
                gender = gender,
                phoneNumber = phoneNumber,
                zipCode = zipCode,
                country = country,
                newslettersSubscriptions = newslettersSubscriptions,
                newslettersUnsubscriptions = newslettersUnsubscriptions
            )
        }
        // Some properties are missing: the defaults constructor fills them from the mask.
        val localConstructor: Constructor<UpdateUserCrm> = this.constructorRef
            ?: UpdateUserCrm::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: nine values, then the mask, whose set bits
        // make Kotlin use that parameter's default, then the marker slot passed as null; the type
        // list above must match exactly, gender boxed and mask primitive, or
        // getDeclaredConstructor throws.
        return localConstructor.newInstance(
            firstName,
            lastName,
            birthdate,
            gender,
            phoneNumber,
            zipCode,
            country,
            newslettersSubscriptions,
            newslettersUnsubscriptions,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserCrm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in fixed order whatever their values; whether a null keeps its
        // key depends on the writer's null setting and the qualified string adapter.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, value_.birthdate)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("newslettersSubscriptions")
        nullableListOfNewsletterSubscriptionsServerAdapter.toJson(
            writer,
            value_.newslettersSubscriptions
        )
        writer.name("newslettersUnsubscriptions")
        nullableListOfNewsletterUnsubscriptionsServerAdapter.toJson(
            writer,
            value_.newslettersUnsubscriptions
        )
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 characters of prefix, 13 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UpdateUserCrm").append(')')
    }
}
