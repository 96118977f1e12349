/*
 * Builds an asset URL by appending the path directly to the configured asset base URL, with no
 * separator or normalization added.
 */
package app.settings

import com.ldf.tele7.domain.model.appconfig.AppConfig

class AssetPathResolver : (AppConfig, String) -> String {

    override fun invoke(appConfig: AppConfig, path: String): String {
        return appConfig.baseWebserviceUrl.assetUrl + path
    }

    fun resolvePath(appConfig: AppConfig, path: String): String = invoke(appConfig, path)
}
