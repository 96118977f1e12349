package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramCatalogItemServer
import util.date.DateUtils
import detail.DetailProgramCatalog
import detail.DetailProgramCatalogItem

/**
 * The detail program's catalog entry mapper (DetailProgramDispatchFunction's type 0): null for a
 * null entry, or one without a program id or a catalog.
 */
class DetailProgramCatalogItemMapper(
    private val detailProgramCatalogDomainMapper: CatalogMapper,
) : (DetailProgramCatalogItemServer?) -> DetailProgramCatalogItem? {

    override fun invoke(input: DetailProgramCatalogItemServer?): DetailProgramCatalogItem? {
        return input?.let {
            val programId = it.id
            val catalog = detailProgramCatalogDomainMapper(it.catalog) as DetailProgramCatalog?
            val broadcastId = it.url
            val active = it.isReplay

            // A missing programId or catalog yields null. Dates stay optional.
            if (programId == null || catalog == null) return null

            val startDate = it.availableFrom?.let { date -> DateUtils.toLocalDateTime(date) }
            val endDate = it.availableTo?.let { date -> DateUtils.toLocalDateTime(date) }

            DetailProgramCatalogItem(programId, catalog, broadcastId, active, startDate, endDate)
        }
    }
}
