/*
 * Reads and writes ContentHighlighted as a JSON object through Moshi, using seven adapters built
 * in the constructor. Fields of the same type share one adapter: broadcastAt and broadcastEndAt
 * use broadcastAtAdapter, and priority and duration use priorityAdapter. fromJson gathers the nine
 * keys in any order into local variables and requires id, priority and duration to be present and
 * non-null. The other fields stay null when they are absent. toJson writes all nine names in
 * declaration order.
 */
package com.ldf.tele7.domain.model.explorer

import app.catalog3.ParentalRating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class ContentHighlightedJsonAdapter(moshi: Moshi) : JsonAdapter<ContentHighlighted>() {

    /**
     * Indices match the when branches in fromJson: 0 is id, 4 is duration and 8 is program.
     * Reordering this list without changing the branches would put values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "priority",
        "broadcastAt",
        "broadcastEndAt",
        "duration",
        "parentalRating",
        "catalog",
        "channel",
        "program"
    )

    val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The Int adapter yields Int?, so a JSON null is seen and rejected instead of being defaulted
     * to 0.
     */
    val priorityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "priority")
    val broadcastAtAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "broadcastAt")
    val parentalRatingAdapter: JsonAdapter<ParentalRating?> = moshi.adapter(ParentalRating::class.java, emptySet(), "parentalRating")
    val catalogAdapter: JsonAdapter<Catalog?> = moshi.adapter(Catalog::class.java, emptySet(), "catalog")
    val channelAdapter: JsonAdapter<ExplorerChannel?> = moshi.adapter(ExplorerChannel::class.java, emptySet(), "channel")
    val programAdapter: JsonAdapter<ExplorerProgram?> = moshi.adapter(ExplorerProgram::class.java, emptySet(), "program")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentHighlighted)"
    }

    override fun fromJson(reader: JsonReader): ContentHighlighted? {
        reader.beginObject()
        var id: String? = null
        var priority: Int? = null
        var broadcastAt: LocalDateTime? = null
        var broadcastEndAt: LocalDateTime? = null
        var duration: Int? = null
        var parentalRating: ParentalRating? = null
        var catalog: Catalog? = null
        var channel: ExplorerChannel? = null
        var program: ExplorerProgram? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // also stores the value it has read before the null test, so the local is assigned
                // and checked in one expression.
                0 -> if (idAdapter.fromJson(reader).also { id = it } == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> if (priorityAdapter.fromJson(reader).also { priority = it } == null) {
                    throw Util.unexpectedNull("priority", "priority", reader)
                }
                2 -> broadcastAt = broadcastAtAdapter.fromJson(reader)
                // broadcastEndAt is parsed with the LocalDateTime adapter requested for
                // broadcastAt. Both fields may be null or absent.
                3 -> broadcastEndAt = broadcastAtAdapter.fromJson(reader)
                // Duration shares the Int adapter. "duration": null throws here, while a missing
                // duration throws after the loop.
                4 -> if (priorityAdapter.fromJson(reader).also { duration = it } == null) {
                    throw Util.unexpectedNull("duration", "duration", reader)
                }
                5 -> parentalRating = parentalRatingAdapter.fromJson(reader)
                6 -> catalog = catalogAdapter.fromJson(reader)
                7 -> channel = channelAdapter.fromJson(reader)
                8 -> program = programAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"id":"x","priority":2} gets through the loop but then fails on duration,
        // because neither priority nor duration has a default.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (priority == null) {
            throw Util.missingProperty("priority", "priority", reader)
        }
        if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader)
        }
        return ContentHighlighted(
            id = id,
            priority = priority,
            broadcastAt = broadcastAt,
            broadcastEndAt = broadcastEndAt,
            duration = duration,
            parentalRating = parentalRating,
            catalog = catalog,
            channel = channel,
            program = program
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentHighlighted?) {
        // Throws on null input; callers that need nullable output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.name("broadcastAt")
        // Null optional values are passed on to the writer, and whether their names appear in the
        // output depends on the writer's serializeNulls setting.
        broadcastAtAdapter.toJson(writer, value.broadcastAt)
        writer.name("broadcastEndAt")
        broadcastAtAdapter.toJson(writer, value.broadcastEndAt)
        writer.name("duration")
        priorityAdapter.toJson(writer, value.duration)
        writer.name("parentalRating")
        parentalRatingAdapter.toJson(writer, value.parentalRating)
        writer.name("catalog")
        catalogAdapter.toJson(writer, value.catalog)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("program")
        programAdapter.toJson(writer, value.program)
        writer.endObject()
    }
}
