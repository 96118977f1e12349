/*
 * Builds the replay catalog URL: every __CATALOG_ID__ in homeReplayCatalog is replaced with the
 * catalog id, then the path is formatted into R.string.path.
 */
package app.urls

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ReplayCatalogUrlBuilder(private val resourcesProvider: ResourcesProvider) : (AppConfig, String) -> String {

    override operator fun invoke(appConfig: AppConfig, catalogId: String): String {
        return resourcesProvider.getFormattedString(
            R.string.path,
            appConfig.apiPath.homeReplayCatalog.replace("__CATALOG_ID__", catalogId)
        )
    }

}
