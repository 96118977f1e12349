package app.urls

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class StreamingCatalogUrlBuilder(private val resourcesProvider: ResourcesProvider) : (AppConfig, String) -> String {

    override operator fun invoke(appConfig: AppConfig, catalogId: String): String {
        // This is the streaming counterpart of ReplayCatalogUrlBuilder: homeStreamingCatalog with every
        // __CATALOG_ID__ replaced.
        return resourcesProvider.getFormattedString(R.string.path,
            appConfig.apiPath.homeStreamingCatalog.replace("__CATALOG_ID__", catalogId)
        )
    }
}
