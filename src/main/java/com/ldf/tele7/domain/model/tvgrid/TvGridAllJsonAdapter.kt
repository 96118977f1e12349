/*
 * Converts TvGridAll to and from JSON with the keys channels, id and totalPages. Because
 * totalPages has a Kotlin default of 1, fromJson records in a bit mask whether that key was seen.
 * If it was, fromJson calls the ordinary constructor. Otherwise it calls, through reflection, the
 * constructor Kotlin provides for default arguments, so the default applies. That constructor is
 * looked up once and cached in constructorRef.
 */
package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvGridAllJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TvGridAll>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channels", "id", "totalPages")
    private val channelsAdapter: JsonAdapter<List<TvGridChannel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TvGridChannel::class.java,
            ),
            emptySet(),
            "channels",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val totalPagesAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalPages")

    /**
     * Volatile so that other threads see the cached constructor; a race between threads at worst
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TvGridAll>? = null

    override fun fromJson(reader: JsonReader): TvGridAll {
        reader.beginObject()
        var channels: List<TvGridChannel>? = null
        var id: String? = null
        var totalPages: Int? = null
        // All bits start set, and a set bit tells the default-argument constructor to use the
        // default for that parameter; bit 2 (value 4) stands for totalPages, the third parameter.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    channels =
                        channelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "channels",
                            "channels",
                            reader,
                        )
                1 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                2 -> {
                    totalPages = totalPagesAdapter.fromJson(reader)
                    // Clearing bit 2 records that totalPages was given, even when its value is
                    // null.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"channels":[],"id":"a"} leaves mask at -1 and takes the reflective path,
        // giving totalPages 1, while {"channels":[],"id":"a","totalPages":null} sets mask to
        // 0xfffffffb and keeps totalPages null.
        if (mask == 0xfffffffb.toInt()) {
            return TvGridAll(
                channels = channels
                    ?: throw Util.missingProperty("channels", "channels", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                totalPages = totalPages,
            )
        } else {
            @Suppress("UNCHECKED_CAST")

            val localConstructor: Constructor<TvGridAll> =
                this.constructorRef
                    ?: (
                        TvGridAll::class.java.getDeclaredConstructor(
                            List::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                    )
            // The trailing null fills the constructor's marker parameter; channels and id are
            // still checked first, so a missing one throws before the constructor runs.
            return localConstructor.newInstance(
                channels ?: throw Util.missingProperty("channels", "channels", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                totalPages,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TvGridAll?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        channelsAdapter.toJson(writer, value_.channels)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("totalPages")
        // totalPages is always written, even when null, so JSON produced here and read back takes
        // the direct constructor path.
        totalPagesAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TvGridAll)"
}
