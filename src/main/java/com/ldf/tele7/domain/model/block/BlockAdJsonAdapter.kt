/*
 * Converts BlockAd to and from a JSON object with Moshi. fromJson reads the object's keys in a
 * single pass and hands each value to the delegate adapter for that property's type. It builds
 * BlockAd only after endObject, so required properties are checked once the whole object has been
 * read. toJson writes all seven properties back in a fixed order with the same delegates, which
 * are resolved from Moshi once, at construction.
 */
package com.ldf.tele7.domain.model.block

import com.google.android.gms.ads.AdSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlockAdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockAd>() {

    /**
     * The position of a name in this list is the index that selectName returns, so the when
     * branches 0 to 6 must follow this order; for example, the key "occurrence" selects 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "firstPosition", "firstFormat", "occurrence", "occurrenceFormat", "adUnit", "adSize"
    )

    /**
     * One int adapter serves id, firstPosition and occurrence; the last argument names the
     * property for lookup error messages.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstFormat")

    /**
     * Kept apart from stringAdapter because adUnit is nullable, so a JSON null is stored instead
     * of rejected.
     */
    val adUnitAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "adUnit")

    val adSizeAdapter: JsonAdapter<AdSize?> = moshi.adapter(AdSize::class.java, emptySet(), "adSize")

    override fun fromJson(reader: JsonReader): BlockAd {
        var id: Int? = null
        var firstPosition: Int? = null
        var firstFormat: String? = null
        var occurrence: Int? = null
        var occurrenceFormat: String? = null
        var adUnit: String? = null
        var adSize: AdSize? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 when the key is not in options, and leaves that name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes the unknown name and then its whole value, nested objects included,
                    // so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails at once; if a key appears
                // twice, the later value overwrites the earlier one.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstPosition = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstPosition", "firstPosition", reader)
                2 -> firstFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstFormat", "firstFormat", reader)
                3 -> occurrence = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrence", "occurrence", reader)
                4 -> occurrenceFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrenceFormat", "occurrenceFormat", reader)
                // adUnit and adSize accept JSON null, and they stay null when their keys are
                // absent.
                5 -> adUnit = adUnitAdapter.fromJson(reader)
                6 -> adSize = adSizeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent required keys are reported only here, checked in argument order; for example,
        // {"id":1} fails on firstPosition.
        return BlockAd(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstPosition = firstPosition ?: throw Util.missingProperty("firstPosition", "firstPosition", reader),
            firstFormat = firstFormat ?: throw Util.missingProperty("firstFormat", "firstFormat", reader),
            occurrence = occurrence ?: throw Util.missingProperty("occurrence", "occurrence", reader),
            occurrenceFormat = occurrenceFormat ?: throw Util.missingProperty("occurrenceFormat", "occurrenceFormat", reader),
            adUnit = adUnit,
            adSize = adSize
        )
    }

    override fun toJson(writer: JsonWriter, value: BlockAd?) {
        // A null BlockAd is rejected instead of being written as JSON null, so nullable values
        // need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("firstPosition")
        intAdapter.toJson(writer, value.firstPosition)
        writer.name("firstFormat")
        stringAdapter.toJson(writer, value.firstFormat)
        writer.name("occurrence")
        intAdapter.toJson(writer, value.occurrence)
        writer.name("occurrenceFormat")
        stringAdapter.toJson(writer, value.occurrenceFormat)
        writer.name("adUnit")
        adUnitAdapter.toJson(writer, value.adUnit)
        writer.name("adSize")
        adSizeAdapter.toJson(writer, value.adSize)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 equals the appended text's length: 20 for GeneratedJsonAdapter, 7 for
        // BlockAd and 2 for the parentheses.
        return buildString(29) {
            append("GeneratedJsonAdapter(BlockAd)")
        }
    }
}
