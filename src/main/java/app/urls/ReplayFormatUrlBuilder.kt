/*
 * Builds a replay format URL formatted into R.string.path, choosing the template by whether a
 * catalog id is given.
 */
package app.urls

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ReplayFormatUrlBuilder(private val resourcesProvider: ResourcesProvider) :
    (AppConfig, String, String?) -> String {

    override operator fun invoke(
        appConfig: AppConfig,
        format: String,
        catalogId: String?
    ): String {
        // With a catalog id, both __FORMAT__ and __CATALOG_ID__ in replayCatalogFormat are
        // replaced; with null, only __FORMAT__ in replayFormat is replaced.
        return resourcesProvider.getFormattedString(R.string.path,
            catalogId
                ?.let {
                    appConfig.apiPath.replayCatalogFormat
                        .replace("__FORMAT__", format)
                        .replace("__CATALOG_ID__", it)
                }
                ?: appConfig.apiPath.replayFormat.replace("__FORMAT__", format)
        )
    }

}
