/*
 * Converts between a JSON object and an ApiPath whose 31 values are all strings, using Moshi's
 * streaming reader and writer. Reading walks the object once. Each key is matched against a fixed
 * table of names, and the matching string goes into a local slot. Unknown keys are skipped, and
 * once the object is closed every slot must be filled or an error is thrown. Writing emits the
 * same 31 keys in the same order from the value's properties. The name table and the single shared
 * string adapter are built once per adapter instance and reused across calls.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Takes a Moshi instance only to get the String adapter it delegates to; the instance itself is
 * not kept as a field. All parsing state lives in locals of fromJson, so the adapter object holds
 * no per-call data and can serve successive reads and writes.
 */
class ApiPathJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPath>() {
    /**
     * Key table for selectName: the position of each name is the index returned when that key is
     * read, so the when branches in fromJson depend on this exact order. For example, a key of
     * "gridPrimetime" yields 3 and "webviewNews" yields 30. The order is not alphabetical
     * (replayCatalogFormat at 18 comes after replayFormatGenre at 17). A new key is best appended
     * at the end with a branch using the next free index, because inserting one in the middle
     * shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "config",
            "gridAll",
            "gridNow",
            "gridPrimetime",
            "home",
            "homeReplay",
            "homeReplayCatalog",
            "homeStreaming",
            "homeStreamingCatalog",
            "lastNews",
            "lastReplay",
            "lastStreaming",
            "news",
            "newsRubric",
            "program",
            "replayCatalog",
            "replayFormat",
            "replayFormatGenre",
            "replayCatalogFormat",
            "replayCatalogFormatGenre",
            "replayExtra",
            "searchNews",
            "searchProgram",
            "streamingCatalog",
            "streamingFormat",
            "streamingFormatGenre",
            "streamingCatalogFormat",
            "streamingCatalogFormatGenre",
            "streamingCatalogHighlights",
            "streamingHighlights",
            "webviewNews",
        )

    /**
     * One String adapter serves every field, since all 31 values are plain strings with no
     * qualifier annotations (the empty set). The name passed as the last argument is the first
     * key, "config", even though the adapter is used for every key. Its read result is typed
     * nullable, and each read below turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "config"
        )

    /**
     * Reads exactly one JSON object from the reader and returns a fully populated ApiPath, or
     * throws. Each recognised key fills its slot, unrecognised keys are consumed and dropped, and
     * the order of keys in the input does not matter. For example, an object holding "home":"h",
     * "extra":1 and the other 30 known keys gives an ApiPath with home = "h" and ignores "extra".
     */
    override fun fromJson(reader: JsonReader): ApiPath {
        // Each slot stays null until its key is read. A JSON null for a key throws at once, so a
        // slot that is still null after the loop can only mean the key never appeared, which is
        // what the missing-property checks at the end rely on.
        var config: String? = null
        var gridAll: String? = null
        var gridNow: String? = null
        var gridPrimetime: String? = null
        var home: String? = null
        var homeReplay: String? = null
        var homeReplayCatalog: String? = null
        var homeStreaming: String? = null
        var homeStreamingCatalog: String? = null
        var lastNews: String? = null
        var lastReplay: String? = null
        var lastStreaming: String? = null
        var news: String? = null
        var newsRubric: String? = null
        var program: String? = null
        var replayCatalog: String? = null
        var replayFormat: String? = null
        var replayFormatGenre: String? = null
        var replayCatalogFormat: String? = null
        var replayCatalogFormatGenre: String? = null
        var replayExtra: String? = null
        var searchNews: String? = null
        var searchProgram: String? = null
        var streamingCatalog: String? = null
        var streamingFormat: String? = null
        var streamingFormatGenre: String? = null
        var streamingCatalogFormat: String? = null
        var streamingCatalogFormatGenre: String? = null
        var streamingCatalogHighlights: String? = null
        var streamingHighlights: String? = null
        var webviewNews: String? = null
        // Consumes the opening brace; if the next token is not the start of an object, Moshi
        // throws here before any slot is touched.
        reader.beginObject()
        // Loops until the reader reports no further name in the current object; an empty object {}
        // ends the loop at once and then fails on the first missing key, config.
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index, or -1
            // when it matches none. On a match the name is consumed, so the reader sits on the
            // value for the branch to read.
            when (reader.selectName(options)) {
                // A present key with a JSON null value is rejected here with an unexpected-null
                // error naming the key, rather than left for the missing-property check. So
                // {"config": null} and an object with no config key fail with different messages.
                0 ->
                    config =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "config",
                                "config",
                                reader,
                            )

                // If a key occurs more than once, each occurrence is read and the last value
                // overwrites the earlier ones, since the slot is simply reassigned; no duplicate
                // error is raised.
                1 ->
                    gridAll =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "gridAll",
                                "gridAll",
                                reader,
                            )

                // Every branch follows the same pattern, so adding a field needs four matching
                // parts: a new slot above, a new branch here with the key's table index, a new
                // argument in the final ApiPath call, and a new name/value pair in toJson. Missing
                // any one of these breaks reading or writing for that key.
                2 ->
                    gridNow =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "gridNow",
                                "gridNow",
                                reader,
                            )

                3 ->
                    gridPrimetime =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "gridPrimetime",
                                "gridPrimetime",
                                reader,
                            )

                // The two names passed to the error helper are the Kotlin property name and the
                // JSON key; they are equal for every field here because no key is renamed.
                4 ->
                    home =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "home",
                                "home",
                                reader,
                            )

                5 ->
                    homeReplay =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "homeReplay",
                                "homeReplay",
                                reader,
                            )

                6 ->
                    homeReplayCatalog =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "homeReplayCatalog",
                                "homeReplayCatalog",
                                reader,
                            )

                7 ->
                    homeStreaming =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "homeStreaming",
                                "homeStreaming",
                                reader,
                            )

                8 ->
                    homeStreamingCatalog =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "homeStreamingCatalog",
                                "homeStreamingCatalog",
                                reader,
                            )

                // Reading the value through stringAdapter also moves the reader past it, so the
                // loop's next selectName sees the following key.
                9 ->
                    lastNews =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastNews",
                                "lastNews",
                                reader,
                            )

                10 ->
                    lastReplay =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastReplay",
                                "lastReplay",
                                reader,
                            )

                11 ->
                    lastStreaming =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastStreaming",
                                "lastStreaming",
                                reader,
                            )

                12 ->
                    news =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "news",
                                "news",
                                reader,
                            )

                13 ->
                    newsRubric =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "newsRubric",
                                "newsRubric",
                                reader,
                            )

                14 ->
                    program =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "program",
                                "program",
                                reader,
                            )

                15 ->
                    replayCatalog =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replayCatalog",
                                "replayCatalog",
                                reader,
                            )

                16 ->
                    replayFormat =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replayFormat",
                                "replayFormat",
                                reader,
                            )

                17 ->
                    replayFormatGenre =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replayFormatGenre",
                                "replayFormatGenre",
                                reader,
                            )

                // The branch numbers follow table positions, not alphabetical or property order:
                // 18 is replayCatalogFormat, which sits after the two replayFormat keys.
                18 ->
                    replayCatalogFormat =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replayCatalogFormat",
                                "replayCatalogFormat",
                                reader,
                            )

                19 ->
                    replayCatalogFormatGenre =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replayCatalogFormatGenre",
                                "replayCatalogFormatGenre",
                                reader,
                            )

                20 ->
                    replayExtra =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "replayExtra",
                                "replayExtra",
                                reader,
                            )

                // If any branch throws, the slots filled so far are discarded with the call and no
                // ApiPath is produced, so a failed read leaves no partial result.
                21 ->
                    searchNews =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "searchNews",
                                "searchNews",
                                reader,
                            )

                22 ->
                    searchProgram =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "searchProgram",
                                "searchProgram",
                                reader,
                            )

                23 ->
                    streamingCatalog =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingCatalog",
                                "streamingCatalog",
                                reader,
                            )

                24 ->
                    streamingFormat =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingFormat",
                                "streamingFormat",
                                reader,
                            )

                25 ->
                    streamingFormatGenre =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingFormatGenre",
                                "streamingFormatGenre",
                                reader,
                            )

                26 ->
                    streamingCatalogFormat =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingCatalogFormat",
                                "streamingCatalogFormat",
                                reader,
                            )

                27 ->
                    streamingCatalogFormatGenre =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingCatalogFormatGenre",
                                "streamingCatalogFormatGenre",
                                reader,
                            )

                28 ->
                    streamingCatalogHighlights =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingCatalogHighlights",
                                "streamingCatalogHighlights",
                                reader,
                            )

                29 ->
                    streamingHighlights =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "streamingHighlights",
                                "streamingHighlights",
                                reader,
                            )

                // Index 30 is the last table entry, so the table has 31 names and valid indices
                // run from 0 to 30.
                30 ->
                    webviewNews =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "webviewNews",
                                "webviewNews",
                                reader,
                            )

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // first and then its value, in that order. Skipping only the value would leave
                    // the reader on a name, and the next selectName would see the same key again.
                    // skipValue discards nested objects or arrays whole, so extra keys in the
                    // input never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; this happens before the required-key checks, so a
        // missing-key error is raised only after the whole object has been read.
        reader.endObject()
        // Builds the result only after the whole object is read, turning each slot that is still
        // null into a missing-property error. Arguments are evaluated in the order written, so
        // when several keys are absent, the first one in this list is the one reported. For
        // example, an object lacking both gridNow and news fails on gridNow.
        return ApiPath(
            config =
                config
                    ?: throw Util.missingProperty(
                        "config",
                        "config",
                        reader,
                    ),
            gridAll =
                gridAll
                    ?: throw Util.missingProperty(
                        "gridAll",
                        "gridAll",
                        reader,
                    ),
            gridNow =
                gridNow
                    ?: throw Util.missingProperty(
                        "gridNow",
                        "gridNow",
                        reader,
                    ),
            gridPrimetime =
                gridPrimetime
                    ?: throw Util.missingProperty(
                        "gridPrimetime",
                        "gridPrimetime",
                        reader,
                    ),
            home =
                home
                    ?: throw Util.missingProperty(
                        "home",
                        "home",
                        reader,
                    ),
            homeReplay =
                homeReplay
                    ?: throw Util.missingProperty(
                        "homeReplay",
                        "homeReplay",
                        reader,
                    ),
            homeReplayCatalog =
                homeReplayCatalog
                    ?: throw Util.missingProperty(
                        "homeReplayCatalog",
                        "homeReplayCatalog",
                        reader,
                    ),
            homeStreaming =
                homeStreaming
                    ?: throw Util.missingProperty(
                        "homeStreaming",
                        "homeStreaming",
                        reader,
                    ),
            homeStreamingCatalog =
                homeStreamingCatalog
                    ?: throw Util.missingProperty(
                        "homeStreamingCatalog",
                        "homeStreamingCatalog",
                        reader,
                    ),
            lastNews =
                lastNews
                    ?: throw Util.missingProperty(
                        "lastNews",
                        "lastNews",
                        reader,
                    ),
            lastReplay =
                lastReplay
                    ?: throw Util.missingProperty(
                        "lastReplay",
                        "lastReplay",
                        reader,
                    ),
            lastStreaming =
                lastStreaming
                    ?: throw Util.missingProperty(
                        "lastStreaming",
                        "lastStreaming",
                        reader,
                    ),
            news =
                news
                    ?: throw Util.missingProperty(
                        "news",
                        "news",
                        reader,
                    ),
            newsRubric =
                newsRubric
                    ?: throw Util.missingProperty(
                        "newsRubric",
                        "newsRubric",
                        reader,
                    ),
            program =
                program
                    ?: throw Util.missingProperty(
                        "program",
                        "program",
                        reader,
                    ),
            replayCatalog =
                replayCatalog
                    ?: throw Util.missingProperty(
                        "replayCatalog",
                        "replayCatalog",
                        reader,
                    ),
            replayFormat =
                replayFormat
                    ?: throw Util.missingProperty(
                        "replayFormat",
                        "replayFormat",
                        reader,
                    ),
            replayFormatGenre =
                replayFormatGenre
                    ?: throw Util.missingProperty(
                        "replayFormatGenre",
                        "replayFormatGenre",
                        reader,
                    ),
            replayCatalogFormat =
                replayCatalogFormat
                    ?: throw Util.missingProperty(
                        "replayCatalogFormat",
                        "replayCatalogFormat",
                        reader,
                    ),
            replayCatalogFormatGenre =
                replayCatalogFormatGenre
                    ?: throw Util.missingProperty(
                        "replayCatalogFormatGenre",
                        "replayCatalogFormatGenre",
                        reader,
                    ),
            replayExtra =
                replayExtra
                    ?: throw Util.missingProperty(
                        "replayExtra",
                        "replayExtra",
                        reader,
                    ),
            searchNews =
                searchNews
                    ?: throw Util.missingProperty(
                        "searchNews",
                        "searchNews",
                        reader,
                    ),
            searchProgram =
                searchProgram
                    ?: throw Util.missingProperty(
                        "searchProgram",
                        "searchProgram",
                        reader,
                    ),
            streamingCatalog =
                streamingCatalog
                    ?: throw Util.missingProperty(
                        "streamingCatalog",
                        "streamingCatalog",
                        reader,
                    ),
            streamingFormat =
                streamingFormat
                    ?: throw Util.missingProperty(
                        "streamingFormat",
                        "streamingFormat",
                        reader,
                    ),
            streamingFormatGenre =
                streamingFormatGenre
                    ?: throw Util.missingProperty(
                        "streamingFormatGenre",
                        "streamingFormatGenre",
                        reader,
                    ),
            streamingCatalogFormat =
                streamingCatalogFormat
                    ?: throw Util.missingProperty(
                        "streamingCatalogFormat",
                        "streamingCatalogFormat",
                        reader,
                    ),
            streamingCatalogFormatGenre =
                streamingCatalogFormatGenre
                    ?: throw Util.missingProperty(
                        "streamingCatalogFormatGenre",
                        "streamingCatalogFormatGenre",
                        reader,
                    ),
            streamingCatalogHighlights =
                streamingCatalogHighlights
                    ?: throw Util.missingProperty(
                        "streamingCatalogHighlights",
                        "streamingCatalogHighlights",
                        reader,
                    ),
            streamingHighlights =
                streamingHighlights
                    ?: throw Util.missingProperty(
                        "streamingHighlights",
                        "streamingHighlights",
                        reader,
                    ),
            webviewNews =
                webviewNews
                    ?: throw Util.missingProperty(
                        "webviewNews",
                        "webviewNews",
                        reader,
                    ),
        )
    }

    /**
     * Writes value_ as one JSON object with all 31 keys, taking each value from the matching
     * ApiPath property and encoding it through the same string adapter used for reading, so the
     * output carries every key that fromJson requires.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ApiPath?,
    ) {
        // Null is refused rather than written as JSON null; callers that need to write a nullable
        // ApiPath wrap this adapter with Moshi's nullSafe(), which handles null before this method
        // is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, which keeps the output the same
        // from call to call; fromJson does not depend on that order, since it accepts keys in any
        // order.
        writer.beginObject()
        // Each name call must be followed by exactly one value write before the next name, because
        // JsonWriter rejects two names in a row.
        writer.name("config")
        stringAdapter.toJson(writer, value_.config)
        writer.name("gridAll")
        stringAdapter.toJson(writer, value_.gridAll)
        writer.name("gridNow")
        stringAdapter.toJson(writer, value_.gridNow)
        writer.name("gridPrimetime")
        stringAdapter.toJson(writer, value_.gridPrimetime)
        writer.name("home")
        stringAdapter.toJson(writer, value_.home)
        writer.name("homeReplay")
        stringAdapter.toJson(writer, value_.homeReplay)
        writer.name("homeReplayCatalog")
        stringAdapter.toJson(writer, value_.homeReplayCatalog)
        writer.name("homeStreaming")
        stringAdapter.toJson(writer, value_.homeStreaming)
        writer.name("homeStreamingCatalog")
        stringAdapter.toJson(writer, value_.homeStreamingCatalog)
        writer.name("lastNews")
        stringAdapter.toJson(writer, value_.lastNews)
        writer.name("lastReplay")
        stringAdapter.toJson(writer, value_.lastReplay)
        writer.name("lastStreaming")
        stringAdapter.toJson(writer, value_.lastStreaming)
        writer.name("news")
        stringAdapter.toJson(writer, value_.news)
        writer.name("newsRubric")
        stringAdapter.toJson(writer, value_.newsRubric)
        // A key written here that is not spelled as in the options table would be skipped by
        // fromJson, which would then fail on that field as missing.
        writer.name("program")
        stringAdapter.toJson(writer, value_.program)
        writer.name("replayCatalog")
        stringAdapter.toJson(writer, value_.replayCatalog)
        writer.name("replayFormat")
        stringAdapter.toJson(writer, value_.replayFormat)
        writer.name("replayFormatGenre")
        stringAdapter.toJson(writer, value_.replayFormatGenre)
        writer.name("replayCatalogFormat")
        stringAdapter.toJson(writer, value_.replayCatalogFormat)
        writer.name("replayCatalogFormatGenre")
        stringAdapter.toJson(writer, value_.replayCatalogFormatGenre)
        writer.name("replayExtra")
        stringAdapter.toJson(writer, value_.replayExtra)
        writer.name("searchNews")
        stringAdapter.toJson(writer, value_.searchNews)
        writer.name("searchProgram")
        stringAdapter.toJson(writer, value_.searchProgram)
        writer.name("streamingCatalog")
        stringAdapter.toJson(writer, value_.streamingCatalog)
        writer.name("streamingFormat")
        stringAdapter.toJson(writer, value_.streamingFormat)
        writer.name("streamingFormatGenre")
        stringAdapter.toJson(writer, value_.streamingFormatGenre)
        writer.name("streamingCatalogFormat")
        stringAdapter.toJson(writer, value_.streamingCatalogFormat)
        writer.name("streamingCatalogFormatGenre")
        stringAdapter.toJson(writer, value_.streamingCatalogFormatGenre)
        writer.name("streamingCatalogHighlights")
        stringAdapter.toJson(writer, value_.streamingCatalogHighlights)
        writer.name("streamingHighlights")
        stringAdapter.toJson(writer, value_.streamingHighlights)
        writer.name("webviewNews")
        stringAdapter.toJson(writer, value_.webviewNews)
        // Closes the object opened at the start; without it the written JSON would be left
        // incomplete.
        writer.endObject()
    }

    /**
     * The label is exactly 29 characters, the capacity passed to buildString, so the builder needs
     * no resize; it names the adapter and its target type for logs and debugging.
     */
    override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(ApiPath)") }
}
