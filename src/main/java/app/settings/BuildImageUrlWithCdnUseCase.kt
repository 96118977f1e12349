/*
 * Turns an image path into a CDN URL by appending it to the configured CDN base and normalizing
 * the result; a null path yields null.
 */
package app.settings

import com.ldf.tele7.domain.model.appconfig.AppConfig
import java.net.URI

class BuildImageUrlWithCdnUseCase : (AppConfig, String?) -> String? {

    fun resolveUrl(appConfig: AppConfig, path: String?): String? {
        return path?.let { URI.create(appConfig.baseWebserviceUrl.cdnUrl + it).normalize().toString() }
    }

    override fun invoke(appConfig: AppConfig, path: String?): String? = resolveUrl(appConfig, path)
}
