/*
 * Reads and writes WriterServer JSON objects with optional id and name keys. fromJson records in a
 * bit mask which keys appeared. It then calls the plain constructor, or, when any key was absent,
 * a reflective default-arguments constructor, so that the data class's own defaults fill the gaps.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WriterServerJsonAdapter(moshi: Moshi) : JsonAdapter<WriterServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Cached default-arguments constructor, looked up on first need; volatile, so a reference
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<WriterServer>? = null

    override fun fromJson(reader: JsonReader): WriterServer {
        var id: String? = null
        var name: String? = null

        // Starts with every bit set; bit 0 is cleared when id is read and bit 1 when name is read,
        // even if the value read is JSON null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both bits cleared means both keys were present: -1 with bits 0 and 1 cleared gives
        // 0xfffffffc, so no default is needed.
        if (mask == 0xfffffffc.toInt()) {
            return WriterServer(
                    id = id,
                    name = name
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor = localConstructorRef
                    ?: WriterServer::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // Set bits tell the constructor which parameters take their default; with only id
            // read, the mask is 0xfffffffe, so name defaults.
            return constructor.newInstance(id,
                    name,
                    mask,
                    null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WriterServer?) {
        if(value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(WriterServer)") }
}
