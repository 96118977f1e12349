/*
 * Reads and writes an UnwantedFormatServer, in which name and paramName are required and genres
 * may be left out. fromJson collects the three values and then calls one of two constructors. It
 * uses the ordinary constructor when genres was read, or the Kotlin defaults constructor when it
 * was absent, so the data class's empty-list default applies. That constructor is found by
 * reflection on first need and cached for later calls.
 */
package com.ldf.tele7.network.model.appconfig

import helpers.DataHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnwantedFormatServerJsonAdapter(moshi: Moshi) : JsonAdapter<UnwantedFormatServer>() {
    /**
     * Volatile, so a constructor stored by one thread is seen by others; two threads may still
     * both look it up, each finding the same constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<UnwantedFormatServer>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("name", "paramName", "genres")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    private val genresAdapter: JsonAdapter<List<UnwantedGenreServer>> =
        moshi.adapter<List<UnwantedGenreServer>>(Types.newParameterizedType(List::class.java,
            UnwantedGenreServer::class.java),
        emptySet(), "genres")

    override fun fromJson(reader: JsonReader): UnwantedFormatServer {
        var name: String? = null
        var paramName: String? = null
        var genres: List<UnwantedGenreServer>? = null
        // Holds one bit per constructor parameter, all set at the start; a set bit asks the
        // defaults constructor to use that parameter's default. Only bit 2, for genres, is ever
        // cleared here.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("name", "name", reader)

                // paramName reuses the string adapter built for name.
                1 -> paramName = nameAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("paramName", "paramName", reader)

                2 -> {
                    genres = genresAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("genres", "genres", reader)
                    // Clears bit 2: -1 and 0xfffffffb gives 0xfffffffb (-5), which is the value
                    // compared after endObject.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two are equal only when genres was read, and genres!! cannot fail then, because the
        // bit is cleared only after a non-null list was assigned.
        return if (mask0 == 0xfffffffb.toInt()) {
            UnwantedFormatServer(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                paramName = paramName ?: throw Util.missingProperty("paramName", "paramName", reader),
                genres = genres!!
            )
        } else {
            // "genres" was absent: go through the defaults constructor so its default value applies
            val localConstructor: Constructor<UnwantedFormatServer> = this.cachedConstructor
                ?: UnwantedFormatServer::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }

            // genres is passed as null here, and the defaults constructor replaces it with
            // emptyList because mask0 still has bit 2 set; the trailing null fills the marker
            // parameter.
            val instance = localConstructor.newInstance(name ?: throw Util
                .missingProperty("name", "name", reader), paramName ?: throw Util
                .missingProperty("paramName", "paramName", reader), genres, mask0, null)

            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: UnwantedFormatServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("paramName")
        nameAdapter.toJson(writer, value.paramName)
        writer.name("genres")
        genresAdapter.toJson(writer, value.genres)
        writer.endObject()
    }

    override fun toString(): String {
        return DataHelper.buildString(42, "GeneratedJsonAdapter(UnwantedFormatServer)")
    }

}
