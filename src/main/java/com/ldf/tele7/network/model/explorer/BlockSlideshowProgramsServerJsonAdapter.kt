/*
 * Converts BlockSlideshowProgramsServer to and from JSON objects with Moshi. fromJson reads the
 * eight known names in any order into locals and skips any others. It then builds the object.
 * Because loginRequired has a default, a bit mask records whether that name was read, and the mask
 * picks between the plain constructor and a cached reflective one that fills in the default.
 * toJson writes all eight names in a fixed order through the same delegate adapters.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BlockSlideshowProgramsServerJsonAdapter(moshi: Moshi) : JsonAdapter<BlockSlideshowProgramsServer>() {
    /**
     * The position of each name is the number selectName returns in fromJson, so this order must
     * match the when branches and the mask bit for loginRequired, index 7.
     */
    private val options: Options = Options.of("template", "key", "id", "title", "urlMobile",
            "contents", "background", "loginRequired")

    /**
     * One delegate reads and writes all four String fields: template, key, title and urlMobile.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "template")

    /**
     * Uses the boxed Int type so a JSON null for id becomes a null property instead of an error.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Parameterized as List<ContentProgramServer> so each array entry is read by that element
     * type's adapter.
     */
    private val contentsAdapter: JsonAdapter<List<ContentProgramServer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContentProgramServer::class.java),
            emptySet(), "contents")

    /**
     * Uses the boxed Boolean type so background may be null, unlike loginRequired below.
     */
    private val backgroundAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "background")

    /**
     * Uses the primitive boolean type because loginRequired is non-nullable in the model, so a
     * JSON null is never stored.
     */
    private val loginRequiredAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "loginRequired")

    @Volatile
    private var constructor: Constructor<BlockSlideshowProgramsServer>? = null

    /**
     * Unknown names are skipped, a repeated name overwrites the earlier value, and absent fields
     * stay null, except loginRequired, which gets the model's default.
     */
    override fun fromJson(reader: JsonReader): BlockSlideshowProgramsServer {
        var template: String? = null
        var key: String? = null
        var id: Int? = null
        var title: String? = null
        var urlMobile: String? = null
        var contents: List<ContentProgramServer>? = null
        var background: Boolean? = null
        // False is only a placeholder argument: when the JSON lacks loginRequired, its mask bit
        // stays set and the constructor applies its own default instead.
        var loginRequired: Boolean? = false
        // All 32 bits are set (-1); a set bit marks a defaulted parameter that was not read, and
        // only bit 7 (0x80, loginRequired) is ever cleared here.
        var mask = -1
        reader.beginObject()
        while (
            reader.hasNext()
        ) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    template = stringAdapter.fromJson(reader)
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                }
                2 -> {
                    id = integerAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                }
                4 -> {
                    urlMobile = stringAdapter.fromJson(reader)
                }
                5 -> {
                    contents = contentsAdapter.fromJson(reader)
                }
                6 -> {
                    background = backgroundAdapter.fromJson(reader)
                }
                7 -> {
                    // A JSON null here fails with an error naming loginRequired rather than
                    // falling back to the default.
                    loginRequired = loginRequiredAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginRequired",
                            "loginRequired", reader)
                    // Clear the bit of loginRequired so its default value is not used
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Worked example: with loginRequired present, -1 and 0xffffff7f gives 0xffffff7f (-129),
        // so the direct call runs; with it absent the mask stays -1 and the reflective path runs.
        if (mask == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BlockSlideshowProgramsServer(
                    template = template,
                    key = key,
                    id = id,
                    title = title,
                    urlMobile = urlMobile,
                    contents = contents,
                    background = background,
                    loginRequired = loginRequired as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructor ?: BlockSlideshowProgramsServer::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            List::class.java, Boolean::class.javaObjectType, Boolean::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // Arguments follow the declared parameter order, then the mask, whose set bits tell
            // the constructor which defaults to apply, then null for the marker parameter.
            return localConstructor.newInstance(
                    template,
                    key,
                    id,
                    title,
                    urlMobile,
                    contents,
                    background,
                    loginRequired,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes every name even when its value is null, so whether null fields appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BlockSlideshowProgramsServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)

        writer.name("key")
        stringAdapter.toJson(writer, value_.key)

        writer.name("id")
        integerAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("urlMobile")
        stringAdapter.toJson(writer, value_.urlMobile)

        writer.name("contents")
        contentsAdapter.toJson(writer, value_.contents)

        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)

        writer.name("loginRequired")
        loginRequiredAdapter.toJson(writer, value_.loginRequired)

        writer.endObject()
    }

    /**
     * The capacity only presizes the builder; the result is a label for debugging output.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("BlockSlideshowProgramsServer").append(')')
        }
}
