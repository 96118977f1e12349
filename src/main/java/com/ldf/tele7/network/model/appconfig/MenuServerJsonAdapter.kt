/*
 * Converts between a JSON object and a MenuServer with six required properties. fromJson reads
 * keys in any order and matches each against a fixed options table. It stores each value in a
 * local nullable slot, and after the object closes, any slot still null makes the read fail.
 * toJson writes all six keys in one fixed order. The three value adapters are looked up once when
 * the instance is built and are shared by properties of the same type, so one instance serves
 * every read and write.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MenuServer>() {
    /**
     * selectName returns the index of a name in this table, so the when branches 0 to 5 in
     * fromJson must follow this exact order; inserting or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "hidden",
            "id",
            "name",
            "priority",
            "route",
            "template",
        )

    private val hiddenAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hidden")

    /**
     * Also used for priority, since both id and priority are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Also used for route and template, the other String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): MenuServer {
        var hidden: Boolean? = null
        var id: Int? = null
        var name: String? = null
        var priority: Int? = null
        var route: String? = null
        var template: String? = null
        // An explicit JSON null on any known key throws at once through unexpectedNull, while a
        // key that never appears is caught only after endObject. A repeated key overwrites its
        // earlier value, so the last occurrence wins.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    hidden =
                        hiddenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hidden",
                            "hidden",
                            reader,
                        )
                1 ->
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                2 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                3 ->
                    priority =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "priority",
                            "priority",
                            reader,
                        )
                4 ->
                    route =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "route",
                            "route",
                            reader,
                        )
                5 ->
                    template =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "template",
                            "template",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, nested arrays and objects included;
                    // for example "extra":[1,2] is skipped entirely and the loop moves to the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run in argument order, so when both id and route are absent,
        // the error names id.
        return MenuServer(
            hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            route = route ?: throw Util.missingProperty("route", "route", reader),
            template = template ?: throw Util.missingProperty("template", "template", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MenuServer?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every non-null MenuServer yields all six keys under the same names fromJson expects, so
        // this output reads back without tripping the missing-property checks.
        writer.beginObject()
        writer.name("hidden")
        hiddenAdapter.toJson(writer, value.hidden)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("route")
        stringAdapter.toJson(writer, value.route)
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MenuServer)"
}
