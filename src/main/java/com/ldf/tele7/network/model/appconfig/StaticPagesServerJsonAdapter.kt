package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts StaticPagesServer to and from a JSON object whose eight values are all nested
 * StaticUrlServer objects. fromJson matches each key against options by index and hands its value
 * to one shared nested adapter. That adapter's own errors, such as a missing url, surface through
 * this call. Results sit in nullable locals until the object closes, and then every one must be
 * present. toJson writes the eight keys in a fixed order, using the same names that are read.
 */
class StaticPagesServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StaticPagesServer>() {
    /**
     * Positions must match the when branches in fromJson, from 0 for "CGU" to 7 for "youtube".
     * Matching is on the exact key, so "cgu" in lower case is not recognised.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "CGU",
            "facebook",
            "instagram",
            "legal_info",
            "pinterest",
            "tiktok",
            "twitter",
            "youtube",
        )

    /**
     * Used for all eight properties, since each one has the same nested type.
     */
    private val staticUrlServerAdapter: JsonAdapter<StaticUrlServer> = moshi.adapter(StaticUrlServer::class.java, emptySet(), "cgu")

    override fun fromJson(reader: JsonReader): StaticPagesServer {
        reader.beginObject()
        var cgu: StaticUrlServer? = null
        var facebook: StaticUrlServer? = null
        var instagram: StaticUrlServer? = null
        var legalInfo: StaticUrlServer? = null
        var pinterest: StaticUrlServer? = null
        var tiktok: StaticUrlServer? = null
        var twitter: StaticUrlServer? = null
        var youtube: StaticUrlServer? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and its whole value, even a nested object, is skipped. A
            // lower-case "cgu" therefore lands here and later fails as missing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any link throws at once. A key that appears twice keeps only its
                // last value.
                0 ->
                    cgu =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cgu", "CGU", reader)
                1 ->
                    facebook =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("facebook", "facebook", reader)
                2 ->
                    instagram =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instagram", "instagram", reader)
                // The error names both the Kotlin property legalInfo and the JSON key legal_info.
                3 ->
                    legalInfo =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalInfo", "legal_info", reader)
                4 ->
                    pinterest =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pinterest", "pinterest", reader)
                5 ->
                    tiktok =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tiktok", "tiktok", reader)
                6 ->
                    twitter =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("twitter", "twitter", reader)
                7 ->
                    youtube =
                        staticUrlServerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("youtube", "youtube", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object lacking both facebook and youtube reports
        // facebook, which is the first missing one.
        return StaticPagesServer(
            cgu = cgu ?: throw Util.missingProperty("cgu", "CGU", reader),
            facebook = facebook ?: throw Util.missingProperty("facebook", "facebook", reader),
            instagram = instagram ?: throw Util.missingProperty("instagram", "instagram", reader),
            legalInfo = legalInfo ?: throw Util.missingProperty("legalInfo", "legal_info", reader),
            pinterest = pinterest ?: throw Util.missingProperty("pinterest", "pinterest", reader),
            tiktok = tiktok ?: throw Util.missingProperty("tiktok", "tiktok", reader),
            twitter = twitter ?: throw Util.missingProperty("twitter", "twitter", reader),
            youtube = youtube ?: throw Util.missingProperty("youtube", "youtube", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StaticPagesServer?,
    ) {
        // Null is rejected; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Upper-case key, matching what fromJson expects.
        writer.name("CGU")
        staticUrlServerAdapter.toJson(writer, value_.cgu)
        writer.name("facebook")
        staticUrlServerAdapter.toJson(writer, value_.facebook)
        writer.name("instagram")
        staticUrlServerAdapter.toJson(writer, value_.instagram)
        // Written under its snake_case key so that the output reads back through options.
        writer.name("legal_info")
        staticUrlServerAdapter.toJson(writer, value_.legalInfo)
        writer.name("pinterest")
        staticUrlServerAdapter.toJson(writer, value_.pinterest)
        writer.name("tiktok")
        staticUrlServerAdapter.toJson(writer, value_.tiktok)
        writer.name("twitter")
        staticUrlServerAdapter.toJson(writer, value_.twitter)
        writer.name("youtube")
        staticUrlServerAdapter.toJson(writer, value_.youtube)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(StaticPagesServer)"
}
