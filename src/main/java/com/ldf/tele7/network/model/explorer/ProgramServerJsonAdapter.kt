/*
 * Converts ProgramServer to and from JSON. The constructor resolves four delegate adapters: one
 * for all seven string fields, one for both les7 values, and one each for the image and part
 * lists. fromJson reads the eleven keys in any order into local variables and skips unknown keys.
 * It builds the object with named arguments once the object closes. toJson writes every key back
 * in the options order.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ldf.tele7.network.model.common.ImageServer

import com.ldf.tele7.network.model.common.PartServer as Part

class ProgramServerJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramServer>() {

    /**
     * Each name's position is the index that selectName returns, so this list and the when
     * branches in fromJson must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "bookmarkId", "format", "genre", "title", "subTitle", "les7", "parentLes7", "images", "mobileUrl", "parts")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "id")
    /**
     * javaObjectType gives the boxed Integer class, so this adapter can yield null;
     * Int::class.java would ask for a primitive int adapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "les7")
    /**
     * Parameterized list types let Moshi pick the ImageServer and Part element adapters for this
     * list and the next.
     */
    private val nullableListOfImageServerAdapter: JsonAdapter<List<ImageServer>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageServer::class.java), setOf(), "images")
    private val nullableListOfPartAdapter: JsonAdapter<List<Part>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Part::class.java), setOf(), "parts")

    override fun fromJson(reader: JsonReader): ProgramServer {
        reader.beginObject()
        var id: String? = null
        var bookmarkId: String? = null
        var format: String? = null
        var genre: String? = null
        var title: String? = null
        var subTitle: String? = null
        var les7: Int? = null
        var parentLes7: Int? = null
        var images: List<ImageServer>? = null
        var mobileUrl: String? = null
        var parts: List<Part>? = null
        // A missing key leaves its local null, and a repeated key overwrites the earlier value,
        // because every branch is a plain assignment.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1. Skipping both the name and its value leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> bookmarkId = stringAdapter.fromJson(reader)
                2 -> format = stringAdapter.fromJson(reader)
                3 -> genre = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> subTitle = stringAdapter.fromJson(reader)
                6 -> les7 = nullableIntAdapter.fromJson(reader)
                7 -> parentLes7 = nullableIntAdapter.fromJson(reader)
                8 -> images = nullableListOfImageServerAdapter.fromJson(reader)
                9 -> mobileUrl = stringAdapter.fromJson(reader)
                10 -> parts = nullableListOfPartAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments keep each local matched to its field even if the constructor's parameter
        // order changes.
        return ProgramServer(
          id = id,
          bookmarkId = bookmarkId,
          format = format,
          genre = genre,
          title = title,
          subTitle = subTitle,
          les7 = les7,
          parentLes7 = parentLes7,
          images = images,
          mobileUrl = mobileUrl,
          parts = parts
        )
    }
    /**
     * Null input throws, so a nullSafe wrapper is needed to write a nullable ProgramServer.
     */
    override fun toJson(writer: JsonWriter, value_: ProgramServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("bookmarkId")
        stringAdapter.toJson(writer, value_.bookmarkId)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("genre")
        stringAdapter.toJson(writer, value_.genre)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("les7")
        nullableIntAdapter.toJson(writer, value_.les7)
        writer.name("parentLes7")
        nullableIntAdapter.toJson(writer, value_.parentLes7)
        writer.name("images")
        nullableListOfImageServerAdapter.toJson(writer, value_.images)
        writer.name("mobileUrl")
        stringAdapter.toJson(writer, value_.mobileUrl)
        writer.name("parts")
        nullableListOfPartAdapter.toJson(writer, value_.parts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProgramServer)"
    }
}
