package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * A small model's JSON adapter, field by field: each field's JSON name, type and whether it must
 * be present; [build] makes the model from the values read, in field order, and [values] gives
 * them back in the same order for writing. Unknown keys are skipped; an absent optional field
 * reads as null and a null is not written.
 */
open class FieldsJsonAdapter<T : Any>(
    moshi: Moshi,
    private val name: String,
    private val fields: List<Field>,
    private val build: (List<Any?>) -> T,
    private val values: (T) -> List<Any?>,
) : JsonAdapter<T>() {

    class Field(val jsonName: String, val type: Type, val required: Boolean = false)

    private val options = JsonReader.Options.of(*fields.map { it.jsonName }.toTypedArray())

    private val adapters: List<JsonAdapter<Any?>> = fields.map { moshi.adapter<Any?>(it.type).nullSafe() }

    override fun fromJson(reader: JsonReader): T {
        val read = arrayOfNulls<Any?>(fields.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                read[index] = adapters[index].fromJson(reader)
            }
        }
        reader.endObject()
        fields.forEachIndexed { i, field ->
            if (field.required && read[i] == null) throw Util.missingProperty(field.jsonName, field.jsonName, reader)
        }
        return build(read.toList())
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        values(value).forEachIndexed { i, v ->
            if (v != null) {
                writer.name(fields[i].jsonName)
                adapters[i].toJson(writer, v)
            }
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter($name)"
}
