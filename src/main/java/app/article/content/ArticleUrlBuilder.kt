/*
 * Builds an article API URL by putting the id into the configured path template at __CONTENT_ID__,
 * then resolving that path against the app config.
 */
package app.article.content

import app.settings.AssetPathResolver
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ArticleUrlBuilder(
    private val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver
) : (AppConfig, String) -> String {

    override fun invoke(appConfig: AppConfig, articleId: String): String {
        val articlePath = appConfig.apiPath.articleUrlTemplate.replace("__CONTENT_ID__", articleId)

        return buildApiUrlForAppConfigWithPathUseCase(appConfig, articlePath)
    }
}
