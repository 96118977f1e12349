package app.mapper

import app.settings.BuildImageUrlWithCdnUseCase
import app.urls.CatalogQueryType
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Genre
import genres.GenderMenuData
import genres.GenderOption

/**
 * The catalog's genre menu: its platform's logo (the replay or streaming platform that catalogId
 * names, if any) and the given genres in priority order, the first one checked.
 */
class GenderListUiMapper(
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase
) {

    fun toGenderFilterUi(
        appConfig: AppConfig,
        genres: List<Genre>,
        catalogId: String?,
        type: CatalogQueryType
    ): GenderMenuData {
        val logoUrl = when (type) {
            CatalogQueryType.Replay -> appConfig.replay.firstOrNull { it.id.toString() == catalogId }?.logoUrl
            CatalogQueryType.Streaming -> appConfig.streaming.firstOrNull { it.id == catalogId }?.logoUrl
            else -> null
        }
        return GenderMenuData(
            imageUrl = buildImageUrlWithCdnUseCase.resolveUrl(appConfig, logoUrl),
            options = genres.sortedBy { it.priority }.mapIndexed { rank, genre ->
                GenderOption(id = genre.paramName, key = genre.paramName, label = genre.name, rank = rank)
            }
        )
    }
}
