/*
 * Converts StoredTvGridAll to and from a JSON object with the single key "data" holding a map from
 * Date to TvGridAll. The map, its Date keys and its TvGridAll values are all handled by one
 * adapter obtained from Moshi for Map<Date, TvGridAll>. How a Date key appears as a JSON name
 * therefore depends on the Date adapter registered with that Moshi instance.
 */
package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class StoredTvGridAllJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoredTvGridAll>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val mapAdapter: JsonAdapter<Map<Date, TvGridAll>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                Date::class.java,
                TvGridAll::class.java,
            ),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): StoredTvGridAll {
        reader.beginObject()
        var data: Map<Date, TvGridAll>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for data throws here, and an absent data throws after
                // endObject, so any decoded StoredTvGridAll holds a map, though that map may be
                // empty.
                0 ->
                    data =
                        mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader,
                        )
            }
        }
        reader.endObject()
        return StoredTvGridAll(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StoredTvGridAll?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The whole map is delegated to mapAdapter, which writes it as a nested JSON object.
        writer.name("data")
        mapAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoredTvGridAll)"
}
