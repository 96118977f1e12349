/*
 * Parses a deeplink path into a CatalogQuery. It splits the path on a separator taken from string
 * resources, then scans the segments for each known key. Keys that are absent become null, except
 * type, which falls back to Undefined, and isReplay, which falls back to false.
 */
package app.settings

import app.catalog3.CatalogQuery
import app.urls.CatalogQueryType
import app.resources.ResourcesProvider
import com.ldf.tele7.R

class CatalogPathParser(private val resourcesProvider: ResourcesProvider) :
    (String) -> CatalogQuery {

    override fun invoke(path: String): CatalogQuery {
        // Takes the first segment that contains the key anywhere, not only at its start, and
        // returns the text after the key's first occurrence. For example, "type=replay" gives
        // "replay".
        fun findParamValue(query: String, queriesMap: List<String>): String? {
            return queriesMap
                .firstOrNull { it.contains(query) }
                ?.let {
                    val separator = query
                    it.substringAfter(separator, it)
                }
        }

        // The first element holds whatever comes before the first separator. It can only match a
        // key if it contains one.
        val query = path.split(
            resourcesProvider.getString(R.string.re_template_query_params)
        )
        // The type is matched against each enum value. An absent or unknown value gives Undefined.
        val type = CatalogQueryType
            .values()
            .firstOrNull { it.value == findParamValue("type=", query) }
            ?: CatalogQueryType.Undefined

        val catalogId = findParamValue("catalogId=", query)
        // toBoolean is true only for "true", ignoring case, so any other text gives false.
        val isReplay = findParamValue("isReplay=", query)?.toBoolean() ?: false
        val format = findParamValue("format=", query)
        val genre = findParamValue("genre=", query)
        val pageTitle = findParamValue("pageTitle=", query)

        // The genre value is stored in the gender field.
        return CatalogQuery(
            type = type,
            id = catalogId,
            isReplay = isReplay,
            format = format,
            gender = genre,
            title = pageTitle
        )
    }

}
