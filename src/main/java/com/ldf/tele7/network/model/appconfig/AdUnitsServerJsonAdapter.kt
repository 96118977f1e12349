/*
 * Converts AdUnitsServer to and from JSON, where all five placements are required and non-null.
 * Reading stores each matched value in a nullable local, rejects an explicit JSON null at once,
 * and after the object closes rejects any key that never appeared; writing emits the five keys in
 * fixed order.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class AdUnitsServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdUnitsServer>() {

    /**
     * Indexes 0 to 4 returned by selectName map to the when branches in fromJson, so the order
     * here must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "listing_catalogs",
        "grid",
        "gallery",
        "home_this_evening",
        "listing_watch"
    )

    /**
     * Four properties share this ScreenAdUnitServer adapter; only homeThisEvening uses the
     * ComponentAdUnitServer one below.
     */
    private val screenAdUnitServerAdapter: JsonAdapter<ScreenAdUnitServer> =
        moshi.adapter(ScreenAdUnitServer::class.java, emptySet(), "listingCatalogs")

    private val componentAdUnitServerAdapter: JsonAdapter<ComponentAdUnitServer> =
        moshi.adapter(ComponentAdUnitServer::class.java, emptySet(), "homeThisEvening")

    override fun fromJson(reader: JsonReader): AdUnitsServer {
        var listingCatalogs: ScreenAdUnitServer? = null
        var grid: ScreenAdUnitServer? = null
        var gallery: ScreenAdUnitServer? = null
        var homeThisEvening: ComponentAdUnitServer? = null
        var listingWatch: ScreenAdUnitServer? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // unexpectedNull fails as soon as a key holds JSON null, naming both the Kotlin
                // property and the JSON key, e.g. listingCatalogs and listing_catalogs.
                0 -> listingCatalogs = this.screenAdUnitServerAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "listingCatalogs",
                    "listing_catalogs",
                    reader
                )

                1 -> grid = this.screenAdUnitServerAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "grid",
                    "grid",
                    reader
                )

                2 -> gallery =
                    this.screenAdUnitServerAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "gallery",
                        "gallery",
                        reader
                    )

                3 -> homeThisEvening =
                    this.componentAdUnitServerAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "homeThisEvening",
                        "home_this_evening",
                        reader
                    )

                4 -> listingWatch =
                    this.screenAdUnitServerAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "listingWatch",
                        "listing_watch",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, so extra fields in the
                    // object do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject: missingProperty reports the first
        // absent one in argument order, so an object lacking both grid and gallery fails on grid.
        return AdUnitsServer(
            listingCatalogs = listingCatalogs
                ?: throw Util.missingProperty("listingCatalogs", "listing_catalogs", reader),
            grid = grid ?: throw Util.missingProperty("grid", "grid", reader),
            gallery = gallery ?: throw Util.missingProperty("gallery", "gallery", reader),
            homeThisEvening = homeThisEvening ?: throw Util.missingProperty(
                "homeThisEvening",
                "home_this_evening",
                reader
            ),
            listingWatch = listingWatch ?: throw Util.missingProperty(
                "listingWatch",
                "listing_watch",
                reader
            )
        )
    }

    /**
     * Every property is non-null, so each value goes straight to its adapter without a null check.
     */
    override fun toJson(writer: JsonWriter, value_: AdUnitsServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listing_catalogs")
        this.screenAdUnitServerAdapter.toJson(writer, value_.listingCatalogs)
        writer.name("grid")
        this.screenAdUnitServerAdapter.toJson(writer, value_.grid)
        writer.name("gallery")
        this.screenAdUnitServerAdapter.toJson(writer, value_.gallery)
        writer.name("home_this_evening")
        this.componentAdUnitServerAdapter.toJson(writer, value_.homeThisEvening)
        writer.name("listing_watch")
        this.screenAdUnitServerAdapter.toJson(writer, value_.listingWatch)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 prefix characters, 13 for AdUnitsServer and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdUnitsServer").append(')')
    }
}
