package app.catalog4

import app.urls.AltPathCatalogUrlBuilder
import app.urls.CarouselPayload
import app.urls.PathCatalogUrlBuilder

import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Builds the catalog API URL for a carousel type. Replay and streaming use separate path templates
 * and builders; AUTHENTICATION has no catalog and returns an empty string.
 */
class CatalogUrlUseCase (
    private val buildPlatformStreamingUrlUseCase: AltPathCatalogUrlBuilder,
    private val buildPlatformReplayUrlUseCase: PathCatalogUrlBuilder
) : Function3<AppConfig, String, CarouselPayload, String> {

    override operator fun invoke(
        appConfig: AppConfig,
        catalogId: String,
        catalogQueryParamType: CarouselPayload,
    ): String {
        val apiPath = appConfig.apiPath
        var catalogUrl: String
        return when (catalogQueryParamType) {
            CarouselPayload.REPLAY -> {
                // String.replace substitutes every occurrence of the placeholder, not only the
                // first.
                catalogUrl = apiPath.homeReplayCatalog.replace(
                    "__CATALOG_ID__",
                    catalogId
                )
                buildPlatformReplayUrlUseCase.apiUrlBuilder.build(
                    appConfig,
                    catalogUrl
                )
            }
            // Both streaming variants share one template and builder.
            CarouselPayload.STREAMING,
            CarouselPayload.STREAMING_FILM-> {
                catalogUrl = apiPath.homeStreamingCatalog.replace(
                    "__CATALOG_ID__",
                    catalogId
                )
                buildPlatformStreamingUrlUseCase.apiUrlBuilder.build(
                    appConfig,
                    catalogUrl
                )
            }
            CarouselPayload.AUTHENTICATION -> {
                ""
            }
        }
    }
}
