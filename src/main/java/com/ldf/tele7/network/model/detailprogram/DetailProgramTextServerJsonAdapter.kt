/*
 * Reads and writes one program text entry for Moshi. It maps the keys order, text, title and type
 * through a nullable Int adapter and a shared nullable String adapter.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailProgramTextServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailProgramTextServer>() {
    /**
     * selectName indices 0 to 3 follow this order, and toJson writes the keys in the same order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("order", "text", "title", "type")

    /**
     * javaObjectType yields a java.lang.Integer adapter, which reads a JSON null as null rather
     * than throwing.
     */
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "order")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(DetailProgramTextServer)"

    override fun fromJson(reader: JsonReader): DetailProgramTextServer {
        var order: Int? = null
        var text: String? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped along with their values; missing keys leave
            // nulls, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> order = nullableIntAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DetailProgramTextServer(
            order = order,
            text = text,
            title = title,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailProgramTextServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to the delegates, so whether their keys appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
