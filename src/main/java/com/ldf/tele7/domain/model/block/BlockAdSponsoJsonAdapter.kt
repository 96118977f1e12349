/*
 * Converts BlockAdSponso to and from a JSON object with Moshi. fromJson reads the keys in a single
 * pass, stores each matched value in a local, and skips keys it does not know. After endObject it
 * builds the object, throwing for any of the six properties that is still unset. toJson writes all
 * six properties in the same fixed order, using one int delegate and one string delegate resolved
 * once from Moshi.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockAdSponsoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockAdSponso>() {

    /**
     * The list index is what selectName returns, so branches 0 to 5 depend on this order; for
     * example, "articleUrl" maps to 4.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "widgetIndex", "mobileInstallationKey",
        "tabletInstallationKey", "articleUrl", "widgetId"
    )

    /**
     * Shared by id and widgetIndex.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by all four string properties; the last argument names only the first of them, for
     * lookup error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobileInstallationKey")

    override fun fromJson(reader: JsonReader): BlockAdSponso {
        var id: Int? = null
        var widgetIndex: Int? = null
        var mobileInstallationKey: String? = null
        var tabletInstallationKey: String? = null
        var articleUrl: String? = null
        var widgetId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is unknown and its name is still unread.
            when (reader.selectName(options)) {
                -1-> {
                        // Both calls are needed: skipName consumes the key and skipValue consumes
                        // its value, including any nested array or object.
                        reader.skipName()
                        reader.skipValue()
                }
                0 -> {
                    // Each branch throws on an explicit JSON null; a repeated key keeps its last
                    // value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1-> {
                    widgetIndex =  intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetIndex", "widgetIndex", reader)
                }
                2 -> {
                    mobileInstallationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileInstallationKey", "mobileInstallationKey", reader)
                }
                3 -> {
                    tabletInstallationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabletInstallationKey", "tabletInstallationKey", reader)
                }
                4 -> {
                    articleUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleUrl", "articleUrl", reader)
                }
                5-> {
                    widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widgetId", reader)
                }
            }
        }
        reader.endObject()

        // Absent keys fail here in argument order; for example, an object lacking both widgetIndex
        // and widgetId reports widgetIndex.
        return BlockAdSponso(
            id = id?: throw Util.missingProperty("id", "id", reader),
            widgetIndex = widgetIndex ?: throw Util.missingProperty("widgetIndex", "widgetIndex", reader),
            mobileInstallationKey = mobileInstallationKey
                ?: throw Util.missingProperty("mobileInstallationKey","mobileInstallationKey",reader),
            tabletInstallationKey = tabletInstallationKey
                ?: throw Util.missingProperty("tabletInstallationKey","tabletInstallationKey", reader),
            articleUrl = articleUrl
                ?: throw Util.missingProperty("articleUrl","articleUrl", reader),
            widgetId = widgetId
                ?: throw Util.missingProperty("widgetId","widgetId", reader))
    }

    override fun toJson(writer: JsonWriter, value: BlockAdSponso?) {
        // A null value is rejected instead of being written as JSON null; nullable uses need the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("widgetIndex")
        intAdapter.toJson(writer, value.widgetIndex)
        writer.name("mobileInstallationKey")
        stringAdapter.toJson(writer, value.mobileInstallationKey)
        writer.name("tabletInstallationKey")
        stringAdapter.toJson(writer, value.tabletInstallationKey)
        writer.name("articleUrl")
        stringAdapter.toJson(writer, value.articleUrl)
        writer.name("widgetId")
        stringAdapter.toJson(writer, value.widgetId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 is the appended text's exact length: 20 + 13 for BlockAdSponso + 2
        // parentheses.
        return buildString(35) {
            append("GeneratedJsonAdapter(BlockAdSponso)")
        }
    }
}
