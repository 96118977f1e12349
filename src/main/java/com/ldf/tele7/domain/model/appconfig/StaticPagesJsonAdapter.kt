/*
 * Converts a JSON object with eight named keys into a StaticPages value and back, and every key
 * holds an object read and written by one shared StaticUrl adapter. fromJson puts each known key
 * into its own nullable local, skips unknown keys, and checks that all eight were present only
 * after closing the object. As a result, a JSON null and a missing key both fail, but with
 * different exceptions. toJson writes the same eight keys in the same fixed order.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StaticPagesJsonAdapter(moshi: Moshi) : JsonAdapter<StaticPages>() {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches in fromJson depend on this exact order. Inserting a name here shifts every later
     * branch.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("cgu", "facebook", "instagram", "legalInfo", "pinterest", "tiktok", "twitter", "youtube")
    /**
     * One adapter serves all eight fields because they share the StaticUrl type and carry no
     * qualifier annotations. The trailing name is used for error reporting.
     */
    val staticUrlAdapter: JsonAdapter<StaticUrl> = moshi.adapter(StaticUrl::class.java,
        emptySet(), "cgu")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StaticPages)"
    }
    override fun fromJson(reader: JsonReader): StaticPages {
        reader.beginObject()

        var cgu: StaticUrl? = null
        var facebook: StaticUrl? = null
        var instagram: StaticUrl? = null
        var legalInfo: StaticUrl? = null
        var pinterest: StaticUrl? = null
        var tiktok: StaticUrl? = null
        var twitter: StaticUrl? = null
        var youtube: StaticUrl? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null value makes the delegate return null, which is rejected at once with
                // this key's name. A repeated key simply overwrites the earlier value.
                0 -> cgu = staticUrlAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("cgu", "cgu", reader)

                1 -> facebook = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("facebook", "facebook", reader)

                2 -> instagram = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("instagram", "instagram", reader)


                3 -> legalInfo = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("legalInfo", "legalInfo", reader)

                4 -> pinterest = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pinterest", "pinterest", reader)

                5 -> tiktok = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tiktok", "tiktok", reader)

                6 -> twitter = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("twitter", "twitter", reader)

                7 -> youtube = staticUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("youtube", "youtube", reader)

            }
        }
        reader.endObject()

        // Presence is checked only here, after the whole object has been consumed. The arguments
        // are evaluated in order, so if both cgu and youtube are absent, the error names cgu.
        return StaticPages(
            cgu ?: throw Util.missingProperty("cgu", "cgu", reader),
            facebook ?: throw Util.missingProperty("facebook", "facebook", reader),
            instagram ?: throw Util.missingProperty("instagram", "instagram", reader),
            legalInfo ?: throw Util.missingProperty("legalInfo", "legalInfo", reader),
            pinterest ?: throw Util.missingProperty("pinterest", "pinterest", reader),
            tiktok ?: throw Util.missingProperty("tiktok", "tiktok", reader),
            twitter ?: throw Util.missingProperty("twitter", "twitter", reader),
            youtube ?: throw Util.missingProperty("youtube", "youtube", reader))
    }

    override fun toJson(writer: JsonWriter, value_: StaticPages?) {
        // Writing a null StaticPages throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cgu")
        staticUrlAdapter.toJson(writer, value_.cgu)
        writer.name("facebook")
        staticUrlAdapter.toJson(writer, value_.facebook)
        writer.name("instagram")
        staticUrlAdapter.toJson(writer, value_.instagram)
        writer.name("legalInfo")
        staticUrlAdapter.toJson(writer, value_.legalInfo)
        writer.name("pinterest")
        staticUrlAdapter.toJson(writer, value_.pinterest)
        writer.name("tiktok")
        staticUrlAdapter.toJson(writer, value_.tiktok)
        writer.name("twitter")
        staticUrlAdapter.toJson(writer, value_.twitter)
        writer.name("youtube")
        staticUrlAdapter.toJson(writer, value_.youtube)
        writer.endObject()
    }
}
