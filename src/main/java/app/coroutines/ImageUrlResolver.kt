/*
 * Joins the app config's website URL with a program's url by plain concatenation, adding no
 * separator. A null program url yields the base URL alone.
 */
package app.coroutines

import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram

class ImageUrlResolver : (AppConfig, DetailProgram) -> String {

    fun buildImageUrl(appConfig: AppConfig, detailProgram: DetailProgram): String {
        val baseUrl = appConfig.baseWebserviceUrl.websiteUrl
        val url = detailProgram.url
        return if (url != null) "$baseUrl$url" else baseUrl
    }

    override fun invoke(appConfig: AppConfig, detailProgram: DetailProgram): String =
        buildImageUrl(appConfig, detailProgram)
}
