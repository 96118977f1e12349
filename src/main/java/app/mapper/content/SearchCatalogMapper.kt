/*
 * Turns a catalog search response into a list of catalog contents by passing each result through
 * SearchCatalogContentMapper.
 */
package app.mapper.content

import common.BookmarkAction
import com.ldf.tele7.domain.model.search.SearchCatalogContent
import com.ldf.tele7.network.model.search.SearchCatalogServer

class SearchCatalogMapper(
    private val catalogContentMapper: SearchCatalogContentMapper,
) : BookmarkAction<SearchCatalogServer, List<SearchCatalogContent>> {

    fun mapCatalogs(searchCatalogServer: SearchCatalogServer): List<SearchCatalogContent> {
        // Hits without an id map to null and are skipped, so the list can be shorter than results.
        return searchCatalogServer.results.mapNotNull {
            catalogContentMapper(it)
        }
    }

    override fun invoke(input: SearchCatalogServer): List<SearchCatalogContent> = mapCatalogs(input)
}
