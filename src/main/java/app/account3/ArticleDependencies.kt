/*
 * Groups what ArticleByIdLoader needs: the config source, the article URL builder, the article
 * API, network error handling and string resources. Every property except dispatcher is internal,
 * so only this module reads them.
 */
package app.account3

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.article.content.ArticleUrlBuilder
import kotlinx.coroutines.CoroutineDispatcher
import net.client.NetworkDependencies
import network.api.ArticleApi
import resources.ResourcesProvider

class ArticleDependencies(
	val dispatcher: CoroutineDispatcher,
	internal val networkWrapper: NetworkDependencies,
	internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
	internal val buildGetArticleByIdUrlUseCase: ArticleUrlBuilder,
	internal val articleDataSource: ArticleApi,
	internal val resourcesProvider: ResourcesProvider

)
