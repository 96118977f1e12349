/*
 * Builds a resource URL by filling a string template with the configured asset base URL and the
 * path, in that order.
 */
package app.settings

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ResourceUrlFormatter(
    private val resourcesProvider: ResourcesProvider
) : (AppConfig, String) -> String {

    override fun invoke(appConfig: AppConfig, path: String): String {
        return resourcesProvider.getFormattedString(
            R.string.template_resource_urls,
            appConfig.baseWebserviceUrl.assetUrl,
            path
        )
    }
}
