/*
 * Converts between a JSON object and DetailProgramBroadcastServer. fromJson starts every property
 * as null, fills the ones whose keys appear, and skips unknown keys. It then calls the constructor
 * with named arguments; nothing is required, so no input short of malformed JSON makes it throw
 * for a missing key. toJson writes all sixteen keys in the same fixed order, using four shared
 * adapters: string, date, channel and nullable Boolean.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DetailProgramBroadcastServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailProgramBroadcastServer>() {
    /**
     * Each name's index here is the number selectName returns, so the when branches 0 to 15 must
     * stay in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "broadcastAt", "channel",
        "closedCaptioning", "encrypt", "fourK", "hd", "audioDescription", "live", "multiLanguage",
        "newBroadcast", "original", "rebroadcast", "signLanguage", "sixteenByNine", "threeD"
    )

    /**
     * Typed String?, so a JSON null for id is kept as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * How a Date is read and written depends on the adapter registered with moshi for Date.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "broadcastAt")

    /**
     * Delegates the nested channel object to whatever adapter moshi supplies for
     * DetailProgramChannelServer.
     */
    private val detailProgramChannelServerAdapter: JsonAdapter<DetailProgramChannelServer?> =
        moshi.adapter(DetailProgramChannelServer::class.java, emptySet(), "channel")

    /**
     * This single adapter serves all thirteen Boolean flags, not only closedCaptioning;
     * javaObjectType allows a JSON null for each flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "closedCaptioning")

    /**
     * Locals start as null, so any key missing from the input gives a null property.
     */
    override fun fromJson(reader: JsonReader): DetailProgramBroadcastServer {
        var id: String? = null
        var broadcastAt: Date? = null
        var channel: DetailProgramChannelServer? = null
        var closedCaptioning: Boolean? = null
        var encrypt: Boolean? = null
        var fourK: Boolean? = null
        var hd: Boolean? = null
        var audioDescription: Boolean? = null
        var live: Boolean? = null
        var multiLanguage: Boolean? = null
        var newBroadcast: Boolean? = null
        var original: Boolean? = null
        var rebroadcast: Boolean? = null
        var signLanguage: Boolean? = null
        var sixteenByNine: Boolean? = null
        var threeD: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and its value is skipped, so new server fields do not
            // break parsing; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> broadcastAt = dateAdapter.fromJson(reader)
                2 -> channel = detailProgramChannelServerAdapter.fromJson(reader)
                // Branches 3 to 15 all reuse nullableBooleanAdapter, and only the index decides
                // which flag gets the value.
                3 -> closedCaptioning = nullableBooleanAdapter.fromJson(reader)
                4 -> encrypt = nullableBooleanAdapter.fromJson(reader)
                5 -> fourK = nullableBooleanAdapter.fromJson(reader)
                6 -> hd = nullableBooleanAdapter.fromJson(reader)
                7 -> audioDescription = nullableBooleanAdapter.fromJson(reader)
                8 -> live = nullableBooleanAdapter.fromJson(reader)
                9 -> multiLanguage = nullableBooleanAdapter.fromJson(reader)
                10 -> newBroadcast = nullableBooleanAdapter.fromJson(reader)
                11 -> original = nullableBooleanAdapter.fromJson(reader)
                12 -> rebroadcast = nullableBooleanAdapter.fromJson(reader)
                13 -> signLanguage = nullableBooleanAdapter.fromJson(reader)
                14 -> sixteenByNine = nullableBooleanAdapter.fromJson(reader)
                15 -> threeD = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // endObject checks that the whole object was consumed before the result is built.
        reader.endObject()
        // Named arguments tie each local to its property, so the order of constructor parameters
        // cannot swap values.
        return DetailProgramBroadcastServer(
            id = id,
            broadcastAt = broadcastAt,
            channel = channel,
            closedCaptioning = closedCaptioning,
            encrypt = encrypt,
            fourK = fourK,
            hd = hd,
            audioDescription = audioDescription,
            live = live,
            multiLanguage = multiLanguage,
            newBroadcast = newBroadcast,
            original = original,
            rebroadcast = rebroadcast,
            signLanguage = signLanguage,
            sixteenByNine = sixteenByNine,
            threeD = threeD,
        )
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DetailProgramBroadcastServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, with null properties passed to
        // their adapters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("broadcastAt")
        dateAdapter.toJson(writer, value.broadcastAt)
        writer.name("channel")
        detailProgramChannelServerAdapter.toJson(writer, value.channel)
        writer.name("closedCaptioning")
        nullableBooleanAdapter.toJson(writer, value.closedCaptioning)
        writer.name("encrypt")
        nullableBooleanAdapter.toJson(writer, value.encrypt)
        writer.name("fourK")
        nullableBooleanAdapter.toJson(writer, value.fourK)
        writer.name("hd")
        nullableBooleanAdapter.toJson(writer, value.hd)
        writer.name("audioDescription")
        nullableBooleanAdapter.toJson(writer, value.audioDescription)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value.live)
        writer.name("multiLanguage")
        nullableBooleanAdapter.toJson(writer, value.multiLanguage)
        writer.name("newBroadcast")
        nullableBooleanAdapter.toJson(writer, value.newBroadcast)
        writer.name("original")
        nullableBooleanAdapter.toJson(writer, value.original)
        writer.name("rebroadcast")
        nullableBooleanAdapter.toJson(writer, value.rebroadcast)
        writer.name("signLanguage")
        nullableBooleanAdapter.toJson(writer, value.signLanguage)
        writer.name("sixteenByNine")
        nullableBooleanAdapter.toJson(writer, value.sixteenByNine)
        writer.name("threeD")
        nullableBooleanAdapter.toJson(writer, value.threeD)
        writer.endObject()
    }

    /**
     * 50 is the exact length of the text built: 21 for "GeneratedJsonAdapter(", 28 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DetailProgramBroadcastServer").append(')')
    }
}
