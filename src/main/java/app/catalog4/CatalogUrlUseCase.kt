/*
 * Picks the catalog path url for a catalog id by payload type, passing the config and id to the
 * replay builder or, for either streaming payload, to the streaming builder.
 */
package app.catalog4

import app.urls.CarouselPayload
import app.urls.ReplayCatalogPathUrlBuilder
import app.urls.StreamingCatalogPathUrlBuilder

import com.ldf.tele7.domain.model.appconfig.AppConfig

class CatalogUrlUseCase (
    private val buildPlatformStreamingUrlUseCase: StreamingCatalogPathUrlBuilder,
    private val buildPlatformReplayUrlUseCase: ReplayCatalogPathUrlBuilder
) : Function3<AppConfig, String, CarouselPayload, String> {

    override operator fun invoke(
        appConfig: AppConfig,
        catalogId: String,
        catalogQueryParamType: CarouselPayload,
    ): String {
        return when (catalogQueryParamType) {
            // Each builder fills its own path template with the catalog id.
            CarouselPayload.REPLAY -> buildPlatformReplayUrlUseCase(appConfig, catalogId)
            CarouselPayload.STREAMING,
            CarouselPayload.STREAMING_FILM -> buildPlatformStreamingUrlUseCase(appConfig, catalogId)
            // AUTHENTICATION gives an empty string; because this when is an expression over every
            // payload value, any new value needs its own branch here.
            CarouselPayload.AUTHENTICATION -> {
                ""
            }
        }
    }
}
