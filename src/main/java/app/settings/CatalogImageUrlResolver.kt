/*
 * Resolves a catalog's logo into a CDN URL. The query type picks which catalog lookup runs, the
 * logoUrl of the found entry becomes the path, and the CDN builder turns that path into the final
 * URL.
 */
package app.settings

import app.catalog4.GetCatalogReplayForIdUseCase
import app.catalog4.GetCatalogStreamingForIdUseCase
import app.urls.CatalogQueryType
import com.ldf.tele7.domain.model.appconfig.AppConfig

internal class CatalogImageUrlResolver(
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val getCatalogReplayForIdUseCase: GetCatalogReplayForIdUseCase,
    private val getCatalogStreamingForIdUseCase: GetCatalogStreamingForIdUseCase
) : (AppConfig, CatalogQueryType, String?) -> String? {

    override fun invoke(
        appConfig: AppConfig,
        catalogQueryParamType: CatalogQueryType,
        catalogId: String?
    ): String? {
        // A null id short-circuits before any catalog lookup runs.
        if (catalogId == null) return null
        val path = when (catalogQueryParamType) {
            // New is looked up in the replay catalog, the same way as Replay.
            CatalogQueryType.New -> getCatalogReplayForIdUseCase(catalogId, appConfig)?.logoUrl
            CatalogQueryType.Replay -> getCatalogReplayForIdUseCase(
                catalogId,
                appConfig
            )?.logoUrl
            CatalogQueryType.Streaming -> getCatalogStreamingForIdUseCase(
                catalogId,
                appConfig
            )?.logoUrl
            // Undefined runs no lookup at all.
            CatalogQueryType.Undefined -> null
        }
        // A missing entry, a null logoUrl or Undefined leaves path null, and the CDN builder
        // passes that through as null.
        return buildImageUrlWithCdnUseCase(appConfig, path)
    }
}
