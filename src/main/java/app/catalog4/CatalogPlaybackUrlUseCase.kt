/*
 * Resolves the display name for a catalog id. Replay payloads look it up among the config's replay
 * entries, both streaming payloads look among its streaming entries, and the result is that
 * entry's nameT7.
 */
package app.catalog4

import app.urls.CarouselPayload

import com.ldf.tele7.domain.model.appconfig.AppConfig

class CatalogPlaybackUrlUseCase (
    private val getCatalogReplayForIdUseCase: GetCatalogReplayForIdUseCase,
    private val getCatalogStreamingForIdUseCase: GetCatalogStreamingForIdUseCase,
) : Function3<AppConfig, String, CarouselPayload, String> {

    override operator fun invoke(
        appConfig: AppConfig,
        catalogId: String,
        catalogQueryParamType: CarouselPayload,
    ): String {
        return when (catalogQueryParamType) {
            CarouselPayload.REPLAY -> {
                // A missing entry or a null nameT7 yields an empty string, as the AUTHENTICATION
                // payload does.
                getCatalogReplayForIdUseCase(catalogId, appConfig)?.nameT7 ?: ""
            }
            CarouselPayload.STREAMING,
            CarouselPayload.STREAMING_FILM ->{
                getCatalogStreamingForIdUseCase(catalogId, appConfig)?.nameT7 ?: ""
            }
            CarouselPayload.AUTHENTICATION -> {
                ""
            }
        }
    }
}
