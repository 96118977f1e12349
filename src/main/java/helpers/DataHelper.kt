package helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

/**
 * Small shared steps of the JSON adapters.
 */
object DataHelper {

    /** The text, built in a buffer of the given capacity (the adapters' toString). */
    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = buildString(capacity, text)

    @JvmStatic
    fun stringWithCapacity(capacity: Int, text: String): String = buildString(capacity, text)

    @JvmStatic
    fun toStringOf(capacity: Int, text: String): String = buildString(capacity, text)

    /** Writes [value] with [adapter], then the name of the next field. */
    @JvmStatic
    fun <T> writeNamed(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, nextName: String) {
        adapter.toJson(writer, value)
        writer.name(nextName)
    }

    @JvmStatic
    fun writeIntThenName(value: Int, adapter: JsonAdapter<Int>, writer: JsonWriter, nextName: String) =
        writeNamed(value, adapter, writer, nextName)
}
