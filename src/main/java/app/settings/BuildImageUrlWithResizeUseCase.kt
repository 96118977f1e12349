/*
 * Builds a resize-service image URL by joining the resize base and the path with a slash, then
 * normalizing; a null path yields null.
 */
package app.settings

import com.ldf.tele7.domain.model.appconfig.AppConfig
import java.net.URI

class BuildImageUrlWithResizeUseCase : (AppConfig, String?) -> String? {

    override fun invoke(appConfig: AppConfig, path: String?): String? {
        return path?.let { URI.create(appConfig.baseWebserviceUrl.resizeUrl + "/" + it).normalize().toString() }
    }

}
