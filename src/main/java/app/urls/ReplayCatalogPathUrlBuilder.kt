package app.urls

import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ReplayCatalogPathUrlBuilder(
    private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver
) : (AppConfig, String) -> String {

    override operator fun invoke(appConfig: AppConfig, catalogId: String): String {
        // This uses the same template as ReplayCatalogUrlBuilder, but AssetPathResolver resolves it
        // instead of R.string.path.
        val catalogPath = appConfig.apiPath.homeReplayCatalog
            .replace("__CATALOG_ID__", catalogId)
        return buildApiUrlForAppConfigWithPathUseCase(appConfig, catalogPath)
    }

}
