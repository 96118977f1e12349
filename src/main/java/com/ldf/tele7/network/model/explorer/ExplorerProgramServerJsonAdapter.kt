/*
 * Reads and writes ExplorerProgramServer JSON objects with Moshi. Three delegate adapters, for
 * strings, nullable integers and lists of parts, are built once in the constructor and shared by
 * both directions. fromJson collects each recognised key into a nullable local and builds the
 * object at the end; because every field is optional, absent or null values simply stay null.
 * toJson always writes all nine keys in the same order.
 */
package com.ldf.tele7.network.model.explorer

import helpers.DataHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.ldf.tele7.network.model.common.PartServer as ProgramPart

class ExplorerProgramServerJsonAdapter(moshi: Moshi) : JsonAdapter<ExplorerProgramServer>() {

    /**
     * The position of each name is the index selectName returns, so 0 is id and 8 is parts;
     * reordering this list means renumbering the when branches.
     */
    private val options: Options = Options.of(
        "id", "format", "genre", "title", "subTitle", "les7", "image", "mobileUrl", "parts"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType requests the boxed Integer adapter, which fits the nullable les7 field and
     * lets a JSON null be stored without a check.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "les7")
    /**
     * newParameterizedType builds the type List<PartServer>, so Moshi supplies a list adapter that
     * reads each element with the PartServer adapter.
     */
    private val listOfPartAdapter: JsonAdapter<List<ProgramPart>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProgramPart::class.java), emptySet(), "parts"
    )

    override fun fromJson(reader: JsonReader): ExplorerProgramServer {
        reader.beginObject()

        var id: String? = null
        var format: String? = null
        var genre: String? = null
        var title: String? = null
        var subTitle: String? = null
        var les7: Int? = null
        var image: String? = null
        var mobileUrl: String? = null
        var parts: List<ProgramPart>? = null

        while (reader.hasNext()) {
            // Unlike the TvGridImage adapter, no branch throws, so for example
            // {"title":"X","les7":null} yields title X with all other fields null.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> format = stringAdapter.fromJson(reader)
                2 -> genre = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> subTitle = stringAdapter.fromJson(reader)
                5 -> les7 = integerAdapter.fromJson(reader)
                6 -> image = stringAdapter.fromJson(reader)
                7 -> mobileUrl = stringAdapter.fromJson(reader)
                8 -> parts = listOfPartAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ExplorerProgramServer(
            id = id,
            format = format,
            genre = genre,
            title = title,
            subTitle = subTitle,
            les7 = les7,
            image = image,
            mobileUrl = mobileUrl,
            parts = parts
        )
    }

    override fun toJson(writer: JsonWriter, value: ExplorerProgramServer?) {
        // Null input is refused; wrap this adapter with nullSafe() to write nullable values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("genre")
        stringAdapter.toJson(writer, value.genre)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("les7")
        integerAdapter.toJson(writer, value.les7)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("mobileUrl")
        stringAdapter.toJson(writer, value.mobileUrl)
        writer.name("parts")
        listOfPartAdapter.toJson(writer, value.parts)
        writer.endObject()
    }

    override fun toString(): String = DataHelper.buildString(43, "GeneratedJsonAdapter(ExplorerProgramServer)")
}
