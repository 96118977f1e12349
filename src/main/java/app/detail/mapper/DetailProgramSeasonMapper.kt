/*
 * Maps a server season to a DetailProgramSeason with its id, its mapped parts and its own episode
 * list.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramSeasonServer
import detail.DetailProgramSeason

class DetailProgramSeasonMapper(
    private val detailProgramEpisodeListDomainMapper: DetailProgramEpisodeListMapper,
    private val detailProgramSeasonPartDomainMapper: SeasonPartMapper,
) : (DetailProgramSeasonServer?) -> DetailProgramSeason? {

    override fun invoke(server: DetailProgramSeasonServer?): DetailProgramSeason? {
        return server?.run {
            // Uses the same episode list mapper as the program, so a season with no mappable
            // episodes gets null here. The id is passed on without a null check.
            val episodes = detailProgramEpisodeListDomainMapper(this.episodes)
            DetailProgramSeason(
                id,
                parts?.mapNotNull { detailProgramSeasonPartDomainMapper(it) }.orEmpty(),
                episodes
            )
        }
    }
}
