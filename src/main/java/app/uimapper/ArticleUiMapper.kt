package app.uimapper

import app.article.content.ArticleNeighboursFunction
import app.catalog3.ContentType
import app.catalog3.ImageOrientation
import app.explorer.mapping2.DateLabelFormatter
import app.model.base.Article
import app.settings.DeeplinkBuilder
import app.settings.ImageUrlBuilder
import app.ui.bookmarks.ArticleBookmarksViewModel
import com.ldf.tele7.domain.model.appconfig.AppConfig
import explorer.viewitem.SmallNews

class ArticleUiMapper(private val timeFormatExplorerUseCase: DateLabelFormatter,
                      private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
                      private val getNextAndPreviousArticleIds: ArticleNeighboursFunction,
                      private val addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder
) : (AppConfig, Article, ArticleBookmarksViewModel, List<String>) -> SmallNews {

    fun mapArticle(appConfig: AppConfig, article: Article, listener: ArticleBookmarksViewModel, availableArticleIds: List<String>): SmallNews {
        // Every article is marked shareable and muted whatever its own fields say. The callbacks
        // capture this article and the id list, so each click reports the article it was built
        // from. Sharing forwards the lambda argument as isOffline.
        return SmallNews(
            id = article.id,
            imageUrl = buildImageUrlDependsOnOrientationUseCase.buildImageUrl(
                appConfig,
                article.imageUrl,
                ImageOrientation.Horizontal
            ) ?: "",
            title = article.name,
            date = timeFormatExplorerUseCase.getTimeFormattedOnlyOnDate(
                epochMillis = article.dateTime,
                hmAsDefault = false
            ),
            champion = article.tag,
            contentType = ContentType.fromContentIdentifier(article.articleType.identifier),
            shareable = true,
            isArticleMuted = true,
            shareLink = article.url,
            onShowSharingFeatureWhenClicked = {
                listener.onShowSharingFeatureWhenClicked(
                    article = article, currentArticleList = availableArticleIds,
                    isOffline = it
                )
            },
            onShowArticleWhenClicked = {
                listener.onViewMorePressed(article)
            },
            onGoToMediaDetails = {
                listener.onShowMediaDetailsWhenClicked(article)
            }
        )
    }

    override fun invoke(
        appConfig: AppConfig,
        article: Article,
        listener: ArticleBookmarksViewModel,
        availableArticleIds: List<String>
    ): SmallNews = mapArticle(appConfig, article, listener, availableArticleIds)
}
