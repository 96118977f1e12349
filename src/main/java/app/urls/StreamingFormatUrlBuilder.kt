/*
 * Streaming counterpart of the replay format builder: it uses streamingCatalogFormat when a
 * catalog id exists and streamingFormat otherwise, then formats the result into R.string.path.
 */
package app.urls

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class StreamingFormatUrlBuilder(private val resourcesProvider: ResourcesProvider) :
    (AppConfig, String, String?) -> String {
    override operator fun invoke(
        appConfig: AppConfig,
        format: String,
        catalogId: String?
    ): String {
        return resourcesProvider.getFormattedString(R.string.path,
            catalogId?.let {
                // The format is substituted before the catalog id, and each replace covers every
                // occurrence of its placeholder.
                appConfig.apiPath.streamingCatalogFormat
                    .replace("__FORMAT__", format)
                    .replace("__CATALOG_ID__", it)
            } ?: appConfig.apiPath.streamingFormat.replace("__FORMAT__", format)
        )
    }

}
