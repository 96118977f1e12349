package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramChannelServer
import detail.DetailProgram
import detail.DetailProgramCatalogItem
import detail.DetailProgramChannel
import java.time.LocalDateTime
import parser.ProgramIdParser
import util.date.DateUtils

/**
 * Yields null when the server value or its id is missing, or when neither logo is set. One logo is
 * enough, and the name is passed on even when null.
 */
class DetailProgramChannelMapper : (DetailProgramChannelServer?) -> DetailProgramChannel? {

    override fun invoke(server: DetailProgramChannelServer?): DetailProgramChannel? {
        server ?: return null
        val logoHD = server.logoHD
        val id = server.id ?: return null
        val logoSTD = server.logoSTD
        if (logoSTD != null || logoHD != null) {
            return DetailProgramChannel(id, server.name, logoSTD, logoHD)
        }
        return null
    }
}

/** Keeps the catalog items of a program that are available right now. */
class DetailProgramCurrentBroadcastsMapper : (DetailProgram) -> List<DetailProgramCatalogItem> {

    override fun invoke(detailProgram: DetailProgram): List<DetailProgramCatalogItem> {
        val now: LocalDateTime = DateUtils.now()
        return detailProgram.catalogList.filterNotNull().filter { catalogItem ->
            val dateStart = catalogItem.dateAvailableFrom
            val dateEnd = catalogItem.dateAvailableTo
            when {
                // Both bounds are exclusive, so an item whose start or end equals now is left
                // out. A missing bound leaves that side open.
                dateStart != null && dateEnd != null -> now.isAfter(dateStart) && now.isBefore(dateEnd)
                dateStart != null -> now.isAfter(dateStart)
                dateEnd != null -> now.isBefore(dateEnd)
                else -> true
            }
        }
    }
}

class ProgramIdMapper : (String) -> Any? {

    override fun invoke(value: String): Any? = ProgramIdParser.parse(value)
}
