/*
 * Converts between a JSON object and RubricServer, reading the keys hidden, id, name and priority
 * in any order and skipping all other keys. fromJson gathers values into locals and uses mask0 to
 * record whether hidden was present. That decides whether the plain constructor is used or a
 * reflectively found constructor that takes the mask. The per-type adapters and the cached
 * constructor are fields shared by every call on one instance, and toJson writes the four keys in
 * a fixed order.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RubricServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RubricServer>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 3
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hidden", "id", "name", "priority"
    )

    /**
     * Looked up once from moshi and reused by both fromJson and toJson; the last argument names
     * the property the adapter serves.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hidden")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * javaObjectType asks for boxed Integer, so a JSON null for priority is accepted and kept as
     * null rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "priority")

    @Volatile
    private var constructorRef: Constructor<RubricServer>? = null

    override fun fromJson(reader: JsonReader): RubricServer {
        // Starts as false only so there is a value to pass; when hidden is absent, the mask tells
        // the mask-taking constructor to replace it.
        var result: Boolean? = false
        // Bits stay set for properties that were absent and must take their default value
        var mask0 = -1
        var id: Int? = null
        var name: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden",
                        "hidden", reader)
                    // Clears bit 0, for example -1 and -2 gives -2, which marks hidden as
                    // supplied.
                    mask0 = mask0 and -2
                }
                // An explicit JSON null for id or name throws at once, while an absent key is only
                // caught after the object ends.
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                "name", reader)
                3 -> priority = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // mask0 is -2 only if hidden was read; for input such as {"id":3,"name":"x"} it stays -1
        // and the reflective branch runs.
        return if (mask0 == -2) {
            RubricServer(
                hidden = result as Boolean,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                priority = priority
            )
        } else {
            // Synthetic constructor that fills in defaults according to the mask
            val localConstructor: Constructor<RubricServer>? = constructorRef
            // The parameter list is the four properties, the int mask and the marker type, so it
            // must follow any change to RubricServer's properties or the lookup fails.
            val constructor =
                localConstructor ?: RubricServer::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            constructor.newInstance(
                result,
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                priority,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RubricServer?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden")
        booleanAdapter.toJson(writer, value.hidden)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(RubricServer)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RubricServer").append(')')
    }
}
