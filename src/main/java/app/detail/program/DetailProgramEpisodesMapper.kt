/*
 * Maps a program's episode list to either a paged or a full episode list, or returns null when the
 * program has no episode list. Every item is mapped one by one with the same episode mapper in
 * both cases.
 */
package app.detail.program

import app.model.view.EpisodeListItem
import app.model.view.FullEpisodeList
import app.model.view.PagedEpisodeSource
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram

class DetailProgramEpisodesMapper(
    private val detailProgramEpisodeViewItemMapper: DetailProgramEpisodeMapper,
) : (AppConfig, DetailProgram) -> EpisodeListItem? {

  fun mapEpisodes(
      appConfig: AppConfig,
      detailProgramDetailProgramTVShowWithoutSeason: DetailProgram
  ): EpisodeListItem? {
    return detailProgramDetailProgramTVShowWithoutSeason.episodeList?.let { episodeList ->
      val itemList = episodeList.itemEpisodeList
      // A total page count above one yields a paged source starting at page 1, for example 3 pages
      // give current 1 and max 3, holding only the items already loaded. A null count or one of 1
      // or less falls through to the full list.
      episodeList.totalPageNumber?.takeIf { it > 1 }?.let { totalPageNumber ->
        PagedEpisodeSource(
          currentPageNumber = 1,
          maxPageNumber = totalPageNumber,
          episodeList = itemList.map { itemEpisode ->
            detailProgramEpisodeViewItemMapper.mapEpisode(
              appConfig,
              itemEpisode
            )
          }
        )
      } ?: FullEpisodeList(
          ArrayList(itemList.map { itemEpisode ->
            detailProgramEpisodeViewItemMapper.mapEpisode(
              appConfig,
              itemEpisode
            )
          })
      )
    }
  }

  override fun invoke(appConfig: AppConfig, detailProgram: DetailProgram) = mapEpisodes(appConfig, detailProgram)

}
