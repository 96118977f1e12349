package app.urls

import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class StreamingCatalogPathUrlBuilder(
    private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver
) : (AppConfig, String) -> String {

    override operator fun invoke(appConfig: AppConfig, catalogId: String): String {
        // This is the streaming counterpart of ReplayCatalogPathUrlBuilder: homeStreamingCatalog
        // resolved through AssetPathResolver, not R.string.path.
        val catalogPath = appConfig.apiPath.homeStreamingCatalog
            .replace("__CATALOG_ID__", catalogId)
        return buildApiUrlForAppConfigWithPathUseCase(appConfig, catalogPath)
    }

}
