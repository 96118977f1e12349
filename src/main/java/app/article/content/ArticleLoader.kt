/*
 * Loads an article, preferring the network and falling back to a locally bookmarked copy. It first
 * looks up the bookmark by numeric id and maps it to domain content only when it is an article
 * bookmark. Then, if connected, it fetches the article by id and builds the domain article from
 * the server data. Network errors and offline mode return the bookmarked content when present,
 * otherwise an ApiError with code 5. invoke adapts the typed method to the untyped three-argument
 * use case by casting.
 */
package app.article.content

import app.account3.ArticleDependencies
import app.account3.BookmarkRepository
import app.article.ArticleComposable
import app.catalog3.ImageOrientation
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.functions.QuaternaryUseCase
import app.mapping2.BookmarkServerMapper
import app.resources.ResourcesProvider
import app.settings.NetworkConnectedSupplier
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.account.BookmarkServer
import net.client.ErrorResult
import net.client.SuccessResult

class ArticleLoader(
    private val articleRepository: ArticleDependencies,
    private val articleDomainMapper: ArticleComposable,
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkDomainMapper: BookmarkServerMapper,
    private val isNetworkConnectedUseCase: NetworkConnectedSupplier,
    private val resourcesProvider: ResourcesProvider
) : QuaternaryUseCase {
    suspend fun loadArticle(appConfig: AppConfig, articleId: String, orientation: ImageOrientation): ApiResult {
        // toInt throws NumberFormatException for a non-numeric id such as "abc", before any
        // lookup.
        val id = articleId.toInt()

        // The bookmark is read even when online, because it is the fallback if the request fails.
        val localArticle = bookmarkRepository.getBookmarkById(id).let { bookmarkServer ->
            if (bookmarkServer is BookmarkServer.Article) {
                val bookmarkArticle = bookmarkDomainMapper.toDomain(appConfig, bookmarkServer)
                if (bookmarkArticle is BookmarkArticle) {
                    bookmarkArticle.content
                } else {
                    null
                }
            } else {
                null
            }
        }

        if (isNetworkConnectedUseCase()) {
            val result = articleRepository.loadById(articleId)
            return when (result) {
                is ErrorResult -> {
                    if (localArticle != null) {
                        AppConfigSuccess(localArticle)
                    } else {
                        ApiError(reason = result.reason.orEmpty(), code = 5)
                    }
                }

                is SuccessResult -> {
                    // On success the bookmarked copy is ignored and the freshly built article is
                    // returned.
                    val articleServer = result.value
                    val article = articleDomainMapper.buildArticle(
                        url = articleServer.articleContentServer.url,
                        articleServer = articleServer,
                        appConfig = appConfig,
                        slideTypeImage = orientation
                    )

                    AppConfigSuccess(article)
                }
            }
        } else {
            return if (localArticle != null) {
                AppConfigSuccess(localArticle)
            } else
                ApiError(reason = resourcesProvider.getString(R.string.error_no_connection), code = 5)
        }
    }

    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Arguments must arrive in the order AppConfig, article id, orientation. Any other type
        // throws ClassCastException.
        return loadArticle(p1 as AppConfig, p2 as String, p3 as ImageOrientation)
    }
}
