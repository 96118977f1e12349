/*
 * Turns a bookmarked Article into a SmallNews card for the saved-articles list and wires its
 * clicks back to ArticleBookmarksViewModel. The image, date label and content type come from the
 * injected builders. The open-article click passes the ids next to this one, as found by
 * ArticleNeighboursFunction.
 */
package app.uimapper

import androidx.core.os.bundleOf
import app.article.content.ArticleNeighboursFunction
import app.catalog3.ContentType
import app.catalog3.ImageOrientation
import app.explorer.mapping2.DateLabelFormatter
import app.model.base.Article
import app.settings.DeeplinkBuilder
import app.settings.ImageUrlBuilder
import app.ui.bookmarks.ArticleBookmarksViewModel
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import explorer.viewitem.SmallNews

class ArticleUiMapper(private val timeFormatExplorerUseCase: DateLabelFormatter,
                      private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
                      private val getNextAndPreviousArticleIds: ArticleNeighboursFunction,
                      private val addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder
) : (AppConfig, Article, ArticleBookmarksViewModel, List<String>) -> SmallNews {

    /**
     * The image is built for horizontal orientation, and a null from the builder becomes "". The
     * date label comes from DateLabelFormatter with its second argument false, and the type is
     * looked up from articleType.name. isBookmarked and isLoggedIn are always true whatever the
     * article, and the tag click does nothing.
     */
    fun mapArticle(appConfig: AppConfig, article: Article, listener: ArticleBookmarksViewModel, availableArticleIds: List<String>): SmallNews {
        // A saved article: its card opens the article, and its bookmark button removes it.
        return SmallNews(
            id = article.id,
            title = article.name,
            imageUrl = buildImageUrlDependsOnOrientationUseCase.invoke(
                appConfig,
                article.imageUrl,
                ImageOrientation.Horizontal
            ) ?: "",
            date = timeFormatExplorerUseCase.formatDate(article.dateTime, false),
            tag = article.tag,
            type = ContentType.fromContentIdentifier(article.articleType.name),
            isBookmarked = true,
            isLoggedIn = true,
            url = article.url,
            // As home and the last news open an article (ToArticle): by its id, with its
            // neighbours' ids, on the modal's article, where this list shows.
            clickItem = {
                listener.navigator.navigate(R.id.modalArticle, bundleOf(
                    "articleId" to article.id,
                    "availableArticleIds" to getNextAndPreviousArticleIds(article.id, availableArticleIds).toTypedArray(),
                ))
            },
            clickTag = {},
            clickBookmark = { listener.removeBookmark(article) },
        )
    }

    /**
     * Delegates to mapArticle, so the mapper can be passed wherever a four-argument function is
     * expected.
     */
    override fun invoke(
        appConfig: AppConfig,
        article: Article,
        listener: ArticleBookmarksViewModel,
        availableArticleIds: List<String>
    ): SmallNews = mapArticle(appConfig, article, listener, availableArticleIds)
}
