/*
 * Converts ContentCatalogPrograms to and from a JSON object with Moshi. Each field goes through an
 * adapter obtained once from the Moshi instance when the adapter is built. fromJson reads the keys
 * in any order into local variables, then checks that the required id and programs are present
 * before building the object. toJson writes the four fields in a fixed order.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentCatalogProgramsJsonAdapter(moshi: Moshi) : JsonAdapter<ContentCatalogPrograms>() {

    /**
     * Order matters here: selectName returns the position of the matched key in this list, and the
     * 0 to 3 branches in fromJson rely on those positions.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "catalogDeeplink", "catalog", "programs")

    /**
     * Typed as nullable so that a JSON null reaches fromJson and can be reported by field name
     * instead of being stored silently.
     */
    val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    val catalogDeeplinkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "catalogDeeplink")
    val catalogAdapter: JsonAdapter<Catalog?> = moshi.adapter(Catalog::class.java, emptySet(), "catalog")
    val programsAdapter: JsonAdapter<List<ContentCatalogProgram>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ContentCatalogProgram::class.java
        ), emptySet(), "programs"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentCatalogPrograms)"
    }

    override fun fromJson(reader: JsonReader): ContentCatalogPrograms {
        reader.beginObject()
        var id: String? = null
        var catalogDeeplink: String? = null
        var catalog: Catalog? = null
        var programs: List<ContentCatalogProgram>? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value, so
            // {"id":"a","programs":[],"extra":1} yields ContentCatalogPrograms("a", null, null,
            // []). A key repeated in the object overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit "id": null fails here, while an id that is absent is only caught
                    // after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> catalogDeeplink = catalogDeeplinkAdapter.fromJson(reader)
                2 -> catalog = catalogAdapter.fromJson(reader)
                3 -> {
                    programs = programsAdapter.fromJson(reader)
                    if (programs == null) {
                        throw Util.unexpectedNull("programs", "programs", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks come after the loop because keys may arrive in any order. A missing
        // programs key also throws, although an empty list is accepted.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (programs == null) {
            throw Util.missingProperty("programs", "programs", reader)
        }
        return ContentCatalogPrograms(
            id = id,
            catalogDeeplink = catalogDeeplink,
            catalog = catalog,
            programs = programs
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentCatalogPrograms?) {
        // Null input is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("catalogDeeplink")
        catalogDeeplinkAdapter.toJson(writer, value.catalogDeeplink)
        writer.name("catalog")
        catalogAdapter.toJson(writer, value.catalog)
        writer.name("programs")
        programsAdapter.toJson(writer, value.programs)
        writer.endObject()
    }
}
