/*
 * Maps TvGridBroadcastServer to and from a twelve-key JSON object in which every field is
 * optional. fromJson keeps one nullable local per key and fills it when selectName matches. It
 * then passes all twelve to the constructor with no presence check, so an absent key and an
 * explicit null both become null. toJson writes all twelve names in one fixed order, sending each
 * value through the adapter for its type; several adapters are shared by more than one field.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.ldf.tele7.network.model.common.ParentalRatingServer
import helpers.DataHelper
import java.util.Date

class TvGridBroadcastServerJsonAdapter(moshi: Moshi): JsonAdapter<TvGridBroadcastServer>() {
    /**
     * A name's position here is the index the when matches on; for example, "program" is 9.
     * Reordering this list without renumbering the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("broadcastAt", "broadcastEndAt", "duration", "id", "live", "original", "parentalRating", "primeTime1", "primeTime2", "program", "subtitle", "title")
    /**
     * Moshi has no built-in java.util.Date adapter, so the Moshi passed in must have one
     * registered, or this lookup fails when the adapter is built.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "broadcastAt")
    /**
     * The boxed Integer and Boolean classes give adapters that accept JSON null, which matches the
     * Int? and Boolean? fields.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "duration")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "live")
    private val parentalRatingServerAdapter: JsonAdapter<ParentalRatingServer?> = moshi.adapter(
        ParentalRatingServer::class.java, emptySet(), "parentalRating")
    private val programServerAdapter: JsonAdapter<TvGridProgramServer?> = moshi.adapter(
        TvGridProgramServer::class.java, emptySet(), "program")
    override fun fromJson(reader: JsonReader): TvGridBroadcastServer {
        reader.beginObject()
        var broadcastAt: Date? = null
        var broadcastEndAt: Date? = null
        var duration: Int? = null
        var id: String? = null
        var live: Boolean? = null
        var original: Boolean? = null
        var parentalRating: ParentalRatingServer? = null
        var primeTime1: Boolean? = null
        var primeTime2: Boolean? = null
        var program: TvGridProgramServer? = null
        var subtitle: String? = null
        var title: String? = null
        // Keys may arrive in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check follows, so whatever the delegate returns, null included, is
                // stored as is.
                0 -> broadcastAt = this.dateAdapter.fromJson(reader)
                1 -> broadcastEndAt = this.dateAdapter.fromJson(reader)
                2 -> duration = this.integerAdapter.fromJson(reader)
                3 -> id = this.stringAdapter.fromJson(reader)
                4 -> live = this.booleanAdapter.fromJson(reader)
                5 -> original = this.booleanAdapter.fromJson(reader)
                6 -> parentalRating = this.parentalRatingServerAdapter.fromJson(reader)
                7 -> primeTime1 = this.booleanAdapter.fromJson(reader)
                8 -> primeTime2 = this.booleanAdapter.fromJson(reader)
                9 -> program = this.programServerAdapter.fromJson(reader)
                10 -> subtitle = this.stringAdapter.fromJson(reader)
                11 -> title = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // All twelve arguments are positional, so their order must match the data class
        // constructor.
        return TvGridBroadcastServer(broadcastAt, broadcastEndAt, duration, id, live, original, parentalRating, primeTime1, primeTime2, program, subtitle, title)
    }

    override fun toJson(writer: JsonWriter, value_: TvGridBroadcastServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null field still has its name written. Whether the pair shows up in the output depends
        // on the delegate and on the writer's serializeNulls setting.
        writer.name("broadcastAt")
        this.dateAdapter.toJson(writer, value_.broadcastAt)
        writer.name("broadcastEndAt")
        this.dateAdapter.toJson(writer, value_.broadcastEndAt)
        writer.name("duration")
        this.integerAdapter.toJson(writer, value_.duration)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("live")
        this.booleanAdapter.toJson(writer, value_.live)
        writer.name("original")
        this.booleanAdapter.toJson(writer, value_.original)
        writer.name("parentalRating")
        this.parentalRatingServerAdapter.toJson(writer, value_.parentalRating)
        writer.name("primeTime1")
        this.booleanAdapter.toJson(writer, value_.primeTime1)
        writer.name("primeTime2")
        this.booleanAdapter.toJson(writer, value_.primeTime2)
        writer.name("program")
        this.programServerAdapter.toJson(writer, value_.program)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument equals the length of the literal, 43 characters here.
        return DataHelper.stringWithCapacity(43, "GeneratedJsonAdapter(TvGridBroadcastServer)")
    }
}
