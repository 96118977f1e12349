/*
 * Converts ContentCatalogProgram to and from a JSON object with eleven keys, handing each value to
 * one of six adapters resolved in the constructor. Adapters are shared by type: a nullable String
 * adapter serves id, programSubtitle and programDeeplink, and a non-null String adapter serves the
 * four required strings. fromJson gathers every key into nullable locals and then checks the four
 * required ones while calling the constructor. toJson emits all eleven keys in declaration order.
 */
package com.ldf.tele7.domain.model.explorer

import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.time.LocalDateTime
import app.catalog3.ItemCounter

class ContentCatalogProgramJsonAdapter(moshi: Moshi) : JsonAdapter<ContentCatalogProgram>() {
    val options: JsonReader.Options
    val exampleAdapter: JsonAdapter<String?>
    val exampleAdapter1: JsonAdapter<LocalDateTime?>
    val exampleAdapter2: JsonAdapter<String>
    val exampleAdapter3: JsonAdapter<Int?>
    val exampleAdapter4: JsonAdapter<List<Image>?>
    val exampleAdapter5: JsonAdapter<List<ItemCounter>?>

    init {
        // Each name's position is the index selectName returns, from 0 for id to 10 for parts; the
        // when below must use the same numbering.
        val options: JsonReader.Options = JsonReader.Options.of("id", "overallAvailableFrom",
 "programId", "format", "gender", "programTitle", "programSubtitle", "rating",
 "programImageUrl", "programDeeplink", "parts")
 this.options = options
 this.exampleAdapter = moshi.adapter(String::class.java, setOf(), "id")
 // Moshi has no built-in LocalDateTime adapter, so the Moshi instance passed in must have one
 // registered, otherwise this lookup throws and the adapter cannot be created.
 this.exampleAdapter1 = moshi.adapter(LocalDateTime::class.java, setOf(),
 "overallAvailableFrom")
 this.exampleAdapter2 = moshi.adapter(String::class.java, setOf(), "programId")
 this.exampleAdapter3 = moshi.adapter(Int::class.javaObjectType, setOf(), "rating")
 // Types.newParameterizedType builds the List<Image> type, so Moshi returns a collection adapter
 // that wraps whatever adapter it resolves for Image.
 this.exampleAdapter4 = moshi.adapter(Types.newParameterizedType(List::class.java,
 Image::class.java), setOf(), "programImageUrl")
 // Elements of parts are decoded through the adapter Moshi resolves for ItemCounter, not through
 // the Part adapters directly.
 this.exampleAdapter5 = moshi.adapter(Types.newParameterizedType(List::class.java,
 ItemCounter::class.java), setOf(), "parts")
    }

    override fun fromJson(reader: JsonReader): ContentCatalogProgram {
        var id: String? = null
        var overallAvailableFrom: LocalDateTime? = null
        var programId: String? = null
        var format: String? = null
        var gender: String? = null
        var programTitle: String? = null
        var programSubtitle: String? = null
        var rating: Int? = null
        var programImageUrl: List<Image>? = null
        var programDeeplink: String? = null
        var parts: List<ItemCounter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val esperModResult = reader.selectName(options)
            when (esperModResult) {
 0 -> {
                    // Optional fields take whatever the adapter returns, so an explicit null and a
                    // missing key both end up as null.
                    id = exampleAdapter.fromJson(reader)
                }
 1 -> {
                    overallAvailableFrom = exampleAdapter1.fromJson(reader)
                }
 2 -> {
                    // The four required strings share exampleAdapter2; a JSON null for any of them
                    // stops the parse immediately.
                    programId = exampleAdapter2.fromJson(reader) ?: throw Util.unexpectedNull("programId",
 "programId", reader)
                }
 3 -> {
                    format = exampleAdapter2.fromJson(reader) ?: throw Util.unexpectedNull("format",
 "format", reader)
                }
 4 -> {
                    gender = exampleAdapter2.fromJson(reader) ?: throw Util.unexpectedNull("gender",
 "gender", reader)
                }
 5 -> {
                    programTitle = exampleAdapter2.fromJson(reader) ?: throw
 Util.unexpectedNull("programTitle", "programTitle", reader)
                }
 6 -> {
                    programSubtitle = exampleAdapter.fromJson(reader)
                }
 7 -> {
                    rating = exampleAdapter3.fromJson(reader)
                }
 8 -> {
                    programImageUrl = exampleAdapter4.fromJson(reader)
                }
 9 -> {
                    programDeeplink = exampleAdapter.fromJson(reader)
                }
 10 -> {
                    // parts is stored as decoded, so an empty array gives an empty list rather
                    // than null.
                    parts = exampleAdapter5.fromJson(reader)
                }
 -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are verified only now:
        // {"programId":"p","format":"f","gender":"g","programTitle":"t","x":1} succeeds with the
        // other seven fields null and the unknown x skipped, while dropping gender throws
        // missingProperty for gender.
        return ContentCatalogProgram(
 id = id, 
 overallAvailableFrom = overallAvailableFrom, 
 programId = programId ?:
         throw Util.missingProperty("programId",
         "programId", reader),
 format = format ?:
         throw Util.missingProperty("format",
         "format", reader),
 gender = gender ?:
         throw Util.missingProperty("gender",
         "gender", reader),
 programTitle = programTitle ?:
         throw Util.missingProperty("programTitle",
         "programTitle", reader),
 programSubtitle = programSubtitle, 
 rating = rating, 
 programImageUrl = programImageUrl, 
 programDeeplink = programDeeplink, 
 parts = parts, 
 )
 }

    override fun toJson(writer: JsonWriter, value_: ContentCatalogProgram?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are still passed to their adapters; whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        exampleAdapter.toJson(writer, value_.id)
        writer.name("overallAvailableFrom")
        exampleAdapter1.toJson(writer, value_.overallAvailableFrom)
        writer.name("programId")
        exampleAdapter2.toJson(writer, value_.programId)
        writer.name("format")
        exampleAdapter2.toJson(writer, value_.format)
        writer.name("gender")
        exampleAdapter2.toJson(writer, value_.gender)
        writer.name("programTitle")
        exampleAdapter2.toJson(writer, value_.programTitle)
        writer.name("programSubtitle")
        exampleAdapter.toJson(writer, value_.programSubtitle)
        writer.name("rating")
        exampleAdapter3.toJson(writer, value_.rating)
        writer.name("programImageUrl")
        exampleAdapter4.toJson(writer, value_.programImageUrl)
        writer.name("programDeeplink")
        exampleAdapter.toJson(writer, value_.programDeeplink)
        writer.name("parts")
        exampleAdapter5.toJson(writer, value_.parts)
        writer.endObject()
 }

    override fun toString(): String = "GeneratedJsonAdapter(ContentCatalogProgram)"
}
