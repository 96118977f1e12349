/*
 * Converts between JSON objects and TvGridProgramServer with Moshi, using one value adapter per
 * field type that is built once in the constructor and reused on every call. fromJson walks the
 * object's names and maps each one through options to a branch index. It stores the decoded value
 * in a local and skips names it does not know, then requires id and mobileUrl before building the
 * result. An explicit null for either of those two fails inside the loop, and an absent key fails
 * after it. toJson writes all eleven names in one fixed order and calls each adapter even for null
 * properties.
 */
package com.ldf.tele7.network.model.tvgrid

import com.ldf.tele7.network.model.common.ImageServer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ldf.tele7.network.model.common.PartServer

class TvGridProgramServerJsonAdapter(moshi: Moshi) : JsonAdapter<TvGridProgramServer>() {
    /**
     * Each name's position is the index that selectName returns, so this order must match the when
     * branches in fromJson: "les7" sits at position 5 and lands in branch 5.
     */
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>(
        "format", "genre", "id", "images", "isVideo", "les7", "parentLes7", "mobileUrl", "parts", "sousGenre", "url"
    ))
    /**
     * Nullable string adapter shared by format, genre, sousGenre and url.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "format")
    /**
     * Same String type as stringAdapter; the non-null rule for id and mobileUrl is enforced by the
     * checks in fromJson, not by this adapter.
     */
    val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Built in init because the element type needs a parameterized List type.
     */
    val imagesAdapter: JsonAdapter<List<ImageServer?>?>
    /**
     * javaObjectType asks for the boxed Boolean, so an absent or null value can stay null.
     */
    val isVideoAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVideo")
    /**
     * Boxed Integer adapter shared by les7 and parentLes7.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "les7")
    val partsAdapter: JsonAdapter<List<PartServer?>?>

    init {
        // MutableList::class.java is java.util.List, so this requests an adapter for
        // List<ImageServer>.
        imagesAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ImageServer::class.java
            ), emptySet(), "images"
        )
        partsAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PartServer::class.java
            ), emptySet(), "parts"
        )
    }

    override fun fromJson(reader: JsonReader): TvGridProgramServer? {
        reader.beginObject()
        // All locals start null, so a key that never appears stays null; only id and mobileUrl are
        // checked afterwards.
        var format: String? = null
        var genre: String? = null
        var id: String? = null
        var images: List<ImageServer?>? = null
        var isVideo: Boolean? = null
        var les7: Int? = null
        var parentLes7: Int? = null
        var mobileUrl: String? = null
        var parts: List<PartServer?>? = null
        var sousGenre: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> format = stringAdapter.fromJson(reader)
                1 -> genre = stringAdapter.fromJson(reader)
                2 -> {
                    id = nonNullStringAdapter.fromJson(reader)
                    // An explicit null for id fails here with the reader's path, before the rest
                    // of the object is read.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }

                3 -> images = imagesAdapter.fromJson(reader)
                4 -> isVideo = isVideoAdapter.fromJson(reader)
                5 -> les7 = integerAdapter.fromJson(reader)
                6 -> parentLes7 = integerAdapter.fromJson(reader)
                7 -> {
                    mobileUrl = nonNullStringAdapter.fromJson(reader)
                    if (mobileUrl == null) {
                        throw Util.unexpectedNull(
                            "mobileUrl",
                            "mobileUrl",
                            reader
                        )
                    }
                }

                8 -> parts = partsAdapter.fromJson(reader)
                9 -> sousGenre = stringAdapter.fromJson(reader)
                10 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed so that the loop resumes at the
                    // next pair; for {"id":"a","mobileUrl":"m","x":1}, x is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here: {"mobileUrl":"m"} throws missingProperty for id.
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }
        if (mobileUrl == null) {
            throw Util.missingProperty(
                "mobileUrl",
                "mobileUrl",
                reader
            )
        }
        // Arguments are positional, so their order must follow the constructor's parameters.
        return TvGridProgramServer(
            format,
            genre,
            id,
            images,
            isVideo,
            les7,
            parentLes7,
            mobileUrl,
            parts,
            sousGenre,
            url
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvGridProgramServer?) {
        // A null value is refused; callers that need null wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("genre")
        stringAdapter.toJson(writer, value_.genre)
        writer.name("id")
        nonNullStringAdapter.toJson(writer, value_.id)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("isVideo")
        isVideoAdapter.toJson(writer, value_.isVideo)
        writer.name("les7")
        integerAdapter.toJson(writer, value_.les7)
        writer.name("parentLes7")
        integerAdapter.toJson(writer, value_.parentLes7)
        writer.name("mobileUrl")
        nonNullStringAdapter.toJson(writer, value_.mobileUrl)
        writer.name("parts")
        partsAdapter.toJson(writer, value_.parts)
        writer.name("sousGenre")
        stringAdapter.toJson(writer, value_.sousGenre)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the capacity hint, exactly the length of the appended label.
        return buildString(41) {
            append("GeneratedJsonAdapter(TvGridProgramServer)")
        }
    }
}
