package app.detail.program

import app.catalog3.ImageOrientation
import app.model.view.Episode
import app.resources.ResourcesProvider
import app.settings.BuildImageUrlWithCdnUseCase
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgramEpisode
import detail.DetailProgramSeasonNumber
import detail.DetailProgramEpisodeNumber

/**
 * One episode of the detail's list: its titles, its landscape image (else its first), its first
 * text as the caption and its season and episode numbers ("S2 E3"), as the main information shows
 * them.
 */
class DetailProgramEpisodeMapper(
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val resourcesProvider: ResourcesProvider,
) {
    fun mapEpisode(appConfig: AppConfig, origin: DetailProgramEpisode): Episode {
        val image = origin.imageList.firstOrNull { it.orientation == ImageOrientation.Horizontal } ?: origin.imageList.firstOrNull()
        val season = origin.partList.filterIsInstance<DetailProgramSeasonNumber>().firstOrNull()
            ?.let { resourcesProvider.getString(R.string.season_number, it.value) }
        val episode = origin.partList.filterIsInstance<DetailProgramEpisodeNumber>().firstOrNull()
            ?.let { resourcesProvider.getString(R.string.episode_number, it.value) }
        return Episode(
            id = origin.id,
            title = origin.title,
            subtitle = origin.subtitle,
            hasVideo = origin.videoList.isNotEmpty(),
            deeplink = origin.deeplink,
            imageUrl = buildImageUrlWithCdnUseCase.resolveUrl(appConfig, image?.url),
            caption = origin.texts.firstOrNull()?.text,
            seasonEpisodeInfo = listOfNotNull(season, episode).joinToString("").trim().takeIf { it.isNotEmpty() },
        )
    }
}
