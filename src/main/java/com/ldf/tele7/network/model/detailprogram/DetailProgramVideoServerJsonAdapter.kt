/*
 * Reads and writes DetailProgramVideoServer as a JSON object. fromJson matches each key against
 * options by index and passes its value to the shared string or Boolean adapter, then builds the
 * data class after the object closes. toJson writes the same six keys in a fixed order, so the
 * names in options, in toJson and in the @Json annotations must stay in step.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailProgramVideoServerJsonAdapter(moshi: Moshi) : JsonAdapter<DetailProgramVideoServer>() {
    /**
     * selectName returns the position of a name in this list, so the numbered branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dailymotionId",
            "plurimediaId",
            "type",
            "id",
            "version",
            "withLogo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "dailymotionId")

    /**
     * Uses the boxed Boolean type so that a JSON null decodes to null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            kotlin.collections.emptySet(), "withLogo")

    override fun fromJson(reader: JsonReader): DetailProgramVideoServer {
        var dailymotionId: String? = null
        var plurimediaId: String? = null
        var type: String? = null
        var id: String? = null
        var version: String? = null
        var withLogo: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> dailymotionId = stringAdapter.fromJson(reader)
                1 -> plurimediaId = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> version = stringAdapter.fromJson(reader)
                5 -> withLogo = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key,
                    // even when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailProgramVideoServer(
            dailymotionId,
            plurimediaId,
            type,
            id,
            version,
            withLogo
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailProgramVideoServer?) {
        if (value == null) {
            // Only a non-null value can be written here; callers that may pass null must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dailymotionId")
        stringAdapter.toJson(writer, value.dailymotionId)
        writer.name("plurimediaId")
        stringAdapter.toJson(writer, value.plurimediaId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("withLogo")
        booleanAdapter.toJson(writer, value.withLogo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DetailProgramVideoServer)"
}
