/*
 * Reads and writes DalleVexServer JSON, where the replay list sits under the key r. Unlike the
 * other explorer adapters here, this field is mandatory: fromJson fails when r is absent or
 * explicitly null. toJson writes the list back under the same key.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class DalleVexServerJsonAdapter(moshi: Moshi) : JsonAdapter<DalleVexServer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("r")
    /**
     * The list type is built with Types.newParameterizedType so that Moshi can find an element
     * adapter for ContentProgramServer.
     */
    private val replaysAdapter: JsonAdapter<List<ContentProgramServer>> = moshi.adapter(Types.newParameterizedType(List::class.java, ContentProgramServer::class.java), setOf(), "replays")

    override fun fromJson(reader: JsonReader): DalleVexServer {
        reader.beginObject()
        var replays: List<ContentProgramServer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for r throws at once, and the error names both the
                // property and the JSON key.
                0 -> replays = replaysAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replays", "r", reader)
            }
        }
        reader.endObject()
        // If replays is still null here, r never appeared in the object, and a missing-property
        // error is thrown.
        return DalleVexServer(replays
                ?: throw Util.missingProperty("replays", "r", reader))
    }

    override fun toJson(writer: JsonWriter, value: DalleVexServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("r")
        replaysAdapter.toJson(writer, value.replays)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(DalleVexServer)"
    }
}
