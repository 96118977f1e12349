package app.mapper

import app.catalog3.CatalogQuery
import app.resources.ResourcesProvider
import app.urls.CatalogQueryType
import com.ldf.tele7.R

/**
 * The catalog page's title: the page title that its path carries ("pageTitle="), else the menu
 * label of its kind (replay or streaming), else empty.
 */
class CatalogTitleMapper(
    private val resourcesProvider: ResourcesProvider
) {

    fun getCatalogTitle(query: CatalogQuery): String =
        query.title?.takeIf { it.isNotBlank() } ?: when (query.type) {
            CatalogQueryType.Replay -> resourcesProvider.getString(R.string.menu_replay)
            CatalogQueryType.Streaming -> resourcesProvider.getString(R.string.menu_streaming)
            else -> ""
        }
}
