package app.detail.program

import app.model.view.FullEpisodeListWrapper
import app.model.view.PagedEpisodes
import app.model.view.Season
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgramSeason
import detail.DetailProgramSeasonPart

/**
 * One season of the detail's season picker: its id, its number ("Saison 2") and the episodes that
 * came with it, paged from page 1 when the server has more pages. A season without an id can't
 * load its episodes and is left out.
 */
class DetailProgramSeasonMapper(
    private val detailProgramEpisodeMapper: DetailProgramEpisodeMapper,
    private val resourcesProvider: ResourcesProvider,
) {
    fun mapSeason(appConfig: AppConfig, season: DetailProgramSeason): Season? {
        val id = season.id ?: return null
        val number = season.parts.filterIsInstance<DetailProgramSeasonPart>().firstOrNull()
            ?.let { resourcesProvider.getString(R.string.header_catchup_season, it.number).trim() }
        val episodes = season.episodeList?.itemEpisodeList.orEmpty().map { detailProgramEpisodeMapper.mapEpisode(appConfig, it) }
        val totalPageNumber = season.episodeList?.totalPageNumber ?: 1
        return Season(
            id = id,
            numberFormatted = number,
            stateEpisodeList = if (totalPageNumber > 1) {
                PagedEpisodes(1, totalPageNumber, episodes)
            } else FullEpisodeListWrapper(episodes),
        )
    }
}
