/*
 * Converts UserSettingsServer to and from JSON and tracks which keys were present, so that absent
 * ones fall back to the data class defaults. fromJson clears one bit of an integer mask for each
 * key it reads. If every bit is cleared it calls the plain constructor, and otherwise it calls
 * Kotlin's synthetic defaults constructor. That reflective constructor is looked up once and then
 * kept in a field. toJson always writes both keys, null or not.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSettingsServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSettingsServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pack", "lang")
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "pack")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lang")
    @Volatile
    private var constructorRef: Constructor<UserSettingsServer>? = null

    override fun fromJson(reader: JsonReader): UserSettingsServer {
        reader.beginObject()
        var pack: Int? = null
        var lang: String? = null
        // Starts with all bits set. Bit 0 stands for pack and bit 1 for lang, and a bit that is
        // still set means the field uses its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pack = nullableIntegerAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    lang = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were read: no defaults are needed
        return if (mask == -4) {
            UserSettingsServer(
                pack = pack,
                lang = lang
            )
        } else {
            // Example: the body {"lang":"fr"} leaves the mask at -3 with bit 0 still set, so pack
            // takes its default. An empty object keeps the mask at -1, so both fields take their
            // defaults.
            val constructor = this.constructorRef ?: UserSettingsServer::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(pack, lang, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserSettingsServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pack")
        nullableIntegerAdapter.toJson(writer, value.pack)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value.lang)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSettingsServer)"
}
