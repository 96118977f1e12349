/*
 * Wraps the mapped episodes and the page count into a DetailProgramEpisodeList, or yields null
 * when no episode survives mapping.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramEpisodeServer
import detail.DetailProgramEpisodeList

class DetailProgramEpisodeListMapper(
    private val detailProgramEpisodeDomainMapper: DetailProgramEpisodeItemMapper,
) : (DetailProgramEpisodeServer?) -> DetailProgramEpisodeList? {

    override fun invoke(server: DetailProgramEpisodeServer?): DetailProgramEpisodeList? {
        val episodesItem = server?.items?.mapNotNull { detailProgramEpisodeDomainMapper(it) }.orEmpty()
        // Empty or missing items give null rather than an empty list.
        if (episodesItem.isNotEmpty()) {
            return DetailProgramEpisodeList(episodesItem, server?.totalPages)
        }
        return null
    }
}
