/*
 * Reads and writes BlockAdSponsoServer as a JSON object. Strings and the Int index use shared
 * scalar adapters. The two nested objects are decoded by adapters that the Moshi instance supplies
 * for AdInstallationKeysServer and AdWidgetIdsServer. fromJson collects each value by its
 * selectName index, skips unknown keys and builds the data class after the object closes. toJson
 * writes the six keys in a fixed order through the same adapters.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockAdSponsoServerJsonAdapter(moshi: Moshi) : JsonAdapter<BlockAdSponsoServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("template",
            "key",
            "widgetIndex",
            "installationKey",
            "articleUrl",
            "widgetId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "template")

    /**
     * The boxed Int type lets a null or absent widgetIndex stay null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "widgetIndex")

    /**
     * Gets the nested object adapter from the Moshi instance given to this adapter, so nested
     * values are decoded the same way as top-level ones.
     */
    private val installationKeyAdapter: JsonAdapter<AdInstallationKeysServer?> =
            moshi.adapter(AdInstallationKeysServer::class.java, kotlin.collections.emptySet(),
            "installationKey")

    private val widgetIdAdapter: JsonAdapter<AdWidgetIdsServer?> =
            moshi.adapter(AdWidgetIdsServer::class.java, kotlin.collections.emptySet(), "widgetId")

    override fun fromJson(reader: JsonReader): BlockAdSponsoServer {
        var template: String? = null
        var key: String? = null
        var widgetIndex: Int? = null
        var installationKey: AdInstallationKeysServer? = null
        var articleUrl: String? = null
        var widgetId: AdWidgetIdsServer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 3 gives the whole nested object to installationKeyAdapter, and index 5 gives
            // it to widgetIdAdapter. Each of these reads its own braces before control returns
            // here.
            when (reader.selectName(options)) {
                0 -> template = stringAdapter.fromJson(reader)
                1 -> key = stringAdapter.fromJson(reader)
                2 -> widgetIndex = integerAdapter.fromJson(reader)
                3 -> installationKey = installationKeyAdapter.fromJson(reader)
                4 -> articleUrl = stringAdapter.fromJson(reader)
                5 -> widgetId = widgetIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the name and its whole value, including nested content, so the next
                    // loop pass starts at a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BlockAdSponsoServer(
            template,
            key,
            widgetIndex,
            installationKey,
            articleUrl,
            widgetId
        )
    }

    /**
     * The value must not be null. The nested objects are written through their own adapters,
     * placed inside this object.
     */
    override fun toJson(writer: JsonWriter, value: BlockAdSponsoServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("widgetIndex")
        integerAdapter.toJson(writer, value.widgetIndex)
        writer.name("installationKey")
        // Passes a possibly null nested value to the nested adapter, which then decides how null
        // is written.
        installationKeyAdapter.toJson(writer, value.installationKey)
        writer.name("articleUrl")
        stringAdapter.toJson(writer, value.articleUrl)
        writer.name("widgetId")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockAdSponsoServer)"
}
