/*
 * Converts TvGridBroadcast to and from JSON objects with Moshi. The constructor resolves one
 * delegate adapter per value type from the given Moshi, and both directions share those adapters
 * with the options table of key names. fromJson matches each key to a slot by its position in that
 * table and builds the broadcast only after the whole object is read. toJson writes every property
 * under the same keys, in the table's order.
 */
package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class TvGridBroadcastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TvGridBroadcast>() {
    /**
     * Index order here drives the when branches in fromJson: selectName returns 0 for broadcastAt
     * up to 10 for title, and -1 for an unlisted key, so inserting or reordering a name shifts
     * every branch after it.
     */
    private val options: Options = Options.of(
        "broadcastAt",
        "broadcastEndAt",
        "duration",
        "id",
        "live",
        "original",
        "primeTime1",
        "primeTime2",
        "program",
        "subtitle",
        "title",
    )

    /**
     * The last argument only names the property in Moshi's lookup error messages; this and
     * nullableDateAdapter request the same Date type and differ only in how fromJson treats a null
     * result.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "broadcastAt",
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "broadcastEndAt",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "duration",
    )

    /**
     * Shared by id and title, both required, so each use is paired with an unexpectedNull check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "live",
    )

    private val nullableProgramAdapter: JsonAdapter<TvGridProgram?> = moshi.adapter(
        TvGridProgram::class.java,
        emptySet(),
        "program",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtitle",
    )

    override fun fromJson(reader: JsonReader): TvGridBroadcast {
        reader.beginObject()

        // Slots start null so an absent key can be detected after the loop; for optional
        // properties an explicit JSON null and a missing key both end as null.
        var broadcastAt: Date? = null
        var broadcastEndAt: Date? = null
        var duration: Int? = null
        var id: String? = null
        var live: Boolean? = null
        var original: Boolean? = null
        var primeTime1: Boolean? = null
        var primeTime2: Boolean? = null
        var program: TvGridProgram? = null
        var subtitle: String? = null
        var title: String? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value in its
        // slot.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once with unexpectedNull, naming
                // the key and reader path.
                0 -> broadcastAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("broadcastAt", "broadcastAt", reader)
                1 -> broadcastEndAt = nullableDateAdapter.fromJson(reader)
                2 -> duration = nullableIntAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> live = nullableBooleanAdapter.fromJson(reader)
                5 -> original = nullableBooleanAdapter.fromJson(reader)
                6 -> primeTime1 = nullableBooleanAdapter.fromJson(reader)
                7 -> primeTime2 = nullableBooleanAdapter.fromJson(reader)
                8 -> program = nullableProgramAdapter.fromJson(reader)
                9 -> subtitle = nullableStringAdapter.fromJson(reader)
                10 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // An unknown key such as "channelName" gives -1, and skipping its name and
                    // whole value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A required slot still null here means its key never appeared, which missingProperty
        // reports; optional slots pass through as read.
        return TvGridBroadcast(
            broadcastAt = broadcastAt ?: throw Util.missingProperty("broadcastAt", "broadcastAt", reader),
            broadcastEndAt = broadcastEndAt,
            duration = duration,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            live = live,
            original = original,
            primeTime1 = primeTime1,
            primeTime2 = primeTime2,
            program = program,
            subtitle = subtitle,
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TvGridBroadcast?) {
        // Null input is rejected rather than written as JSON null; callers needing null output
        // must use a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still sent to the writer as JSON nulls; whether their names are kept
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("broadcastAt")
        dateAdapter.toJson(writer, value_.broadcastAt)
        writer.name("broadcastEndAt")
        nullableDateAdapter.toJson(writer, value_.broadcastEndAt)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value_.live)
        writer.name("original")
        nullableBooleanAdapter.toJson(writer, value_.original)
        writer.name("primeTime1")
        nullableBooleanAdapter.toJson(writer, value_.primeTime1)
        writer.name("primeTime2")
        nullableBooleanAdapter.toJson(writer, value_.primeTime2)
        writer.name("program")
        nullableProgramAdapter.toJson(writer, value_.program)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TvGridBroadcast)"
    }
}
