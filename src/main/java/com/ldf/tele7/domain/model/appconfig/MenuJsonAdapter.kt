/*
 * Converts Menu values to and from JSON objects with six required, non-null keys. Three adapters
 * from the supplied Moshi instance cover the Boolean, Int and String properties, and each is
 * reused wherever its type repeats. fromJson collects values in any key order, skips unknown keys,
 * and builds the Menu only after the object closes; toJson writes the same six keys in the order
 * of options.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class MenuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Menu>() {

    /**
     * Array order gives the selectName indices 0 to 5 matched below.
     */
    private val options: Options = Options.of(
        "hidden", "id", "name", "priority", "route", "template")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hidden")

    /**
     * Also reads and writes priority, the other Int property.
     */
    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by name, route and template.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

	
    /**
     * Explicit nulls fail inside the loop with unexpectedNull. Absent keys fail with
     * missingProperty once the object has ended and are checked in argument order, so a body with
     * only hidden and id reports name. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Menu {
        var hidden: Boolean? = null
        var id: Int? = null
        var name: String? = null
        var priority: Int? = null
        var route: String? = null
        var template: String? = null
            reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hidden",
                    "hidden", reader)
                1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                3 -> priority = idAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("priority", "priority", reader)
                4 -> route = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("route",
                    "route", reader)
                5 -> template = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("template",
                    "template", reader)
            }
        }
        reader.endObject()
        return Menu(
            hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            route = route ?: throw Util.missingProperty("route", "route", reader),
            template = template ?: throw Util.missingProperty("template", "template", reader))
    }

    /**
     * Emits every property, including hidden when it is false, so the output always carries all
     * the keys fromJson requires.
     */
    override fun toJson(writer: JsonWriter, value_: Menu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden")
        booleanAdapter.toJson(writer, value_.hidden)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("priority")
        idAdapter.toJson(writer, value_.priority)
        writer.name("route")
        stringAdapter.toJson(writer, value_.route)
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Menu)"
}
