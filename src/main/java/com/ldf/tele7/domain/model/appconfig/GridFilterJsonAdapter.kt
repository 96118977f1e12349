/*
 * Converts GridFilter values to and from JSON objects with the keys name, id, requiredLogin and
 * checked, using adapters obtained once from the supplied Moshi instance. Reading accepts keys in
 * any order, skips unknown ones, and rejects explicit nulls and any missing key except checked.
 * When checked is present, the object is built with the ordinary constructor. When it is absent, a
 * constructor that can apply defaults is looked up by reflection, cached in constructorRef, and
 * told through a bit mask to fill checked itself. Writing always emits all four keys, so reading
 * that output back takes the direct path.
 */
package com.ldf.tele7.domain.model.appconfig

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class GridFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GridFilter>() {

    /**
     * Key order fixes the indices selectName returns: name 0, id 1, requiredLogin 2, checked 3.
     */
    private val options: Options = Options.of(
        "name", "id", "requiredLogin", "checked")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val requiredLoginAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requiredLogin")

    @Volatile
    private var constructorRef: Constructor<GridFilter>? = null

	
    override fun fromJson(reader: JsonReader): GridFilter {
        var name: String? = null
        var id: Int? = null
        var requiredLogin: Boolean? = null
        var checked: Boolean = false
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask0 = -1
            reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> requiredLogin = requiredLoginAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requiredLogin", "requiredLogin", reader)
                3 -> {
                    checked = requiredLoginAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("checked", "checked", reader)
                    // 0xfffffff7 is -1 with only bit 3 cleared, and bit 3 is checked's place as
                    // the fourth constructor argument.
                    mask0 = 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Exactly this mask means the only defaulted property arrived, so no default is needed and
        // reflection is skipped.
        if (mask0 == 0xfffffff7.toInt()) {
            return GridFilter(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                requiredLogin = requiredLogin ?: throw Util.missingProperty("requiredLogin",
                    "requiredLogin", reader),
                checked = checked)
        }
        // "checked" was absent: use the synthetic default-arguments constructor.
        val localConstructor: Constructor<GridFilter> = this.constructorRef
            ?: GridFilter::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Here mask0 is still -1, so bit 3 is set and the constructor ignores the placeholder
        // false in checked and applies the class default; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            requiredLogin ?: throw Util.missingProperty("requiredLogin", "requiredLogin", reader),
            checked,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: GridFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("requiredLogin")
        requiredLoginAdapter.toJson(writer, value_.requiredLogin)
        writer.name("checked")
        // checked reuses the Boolean adapter built for requiredLogin, since both properties are
        // Boolean.
        requiredLoginAdapter.toJson(writer, value_.checked)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GridFilter)"
}
