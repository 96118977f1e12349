package app.article.content

import app.account3.ArticleDependencies
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.article.ArticleServer
import net.client.RepositoryResult
import net.client.call

/**
 * The article with this id from the server, at the app config's article path; without a config,
 * an error that says so.
 */
suspend fun ArticleDependencies.loadById(articleId: String): RepositoryResult<ArticleServer> {
    val config = (getAppConfigUseCase.getAppConfig() as? AppConfigSuccess)?.data as? AppConfig
        ?: return RepositoryResult.ErrorResult(reason = resourcesProvider.getString(com.ldf.tele7.R.string.error_loading))
    val url = buildGetArticleByIdUrlUseCase(config, articleId)
    return networkWrapper.call { articleDataSource.fetchArticle(url) }
}
