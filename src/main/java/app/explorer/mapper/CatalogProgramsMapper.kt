/*
 * Builds one catalog-programs entry from server data by mapping each program with
 * ContentCatalogProgramMapper and the catalog with CatalogMapper. It returns null when nothing is
 * left to show, so callers can skip the entry.
 */
package app.explorer.mapper

import app.explorer.mapping.CatalogMapper
import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import com.ldf.tele7.network.model.explorer.ContentCatalogProgramsServer

class CatalogProgramsMapper(
    private val catalogDomainMapper: CatalogMapper,
    private val contentCatalogProgramDomainMapper: ContentCatalogProgramMapper,
) : (ContentCatalogProgramsServer) -> ContentCatalogPrograms? {

    override fun invoke(contentCatalogProgramsServer: ContentCatalogProgramsServer): ContentCatalogPrograms? {
        val catalogContents = contentCatalogProgramsServer.catalogContents
        if (catalogContents == null || catalogContents.isEmpty()) {
            return null
        }
        val programList = catalogContents
            .mapNotNull { catalogProgramServer -> contentCatalogProgramDomainMapper(catalogProgramServer) }
            .ifEmpty {
                return null
            }
        val blockId = contentCatalogProgramsServer.id.orEmpty()
        val blockDeeplink = contentCatalogProgramsServer.urlMobile
        val blockCatalog = catalogDomainMapper.toCatalog(contentCatalogProgramsServer.catalog)
        // Keeps at most the first two mapped programs; with five valid programs, only the first
        // two reach the result.
        val blockContents = programList.take(2)
        return ContentCatalogPrograms(
            id = blockId,
            catalogDeeplink = blockDeeplink,
            catalog = blockCatalog,
            programs = blockContents,
        )
    }
}
