package app.explorer.actions

import app.article.content.ArticleNeighboursFunction
import app.catalog3.ImageOrientation
import app.explorer.ExplorerView
import app.explorer.mapping2.DateLabelFormatter
import app.resources.ResourcesProvider
import app.settings.DeeplinkBuilder
import app.settings.ImageUrlBuilder
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.explorer.ContentNews
import app.menu.BookmarkType
import app.model.Article
import explorer.viewitem.SmallNews

/**
 * Builds a SmallNews card. Navigation work happens inside the click lambdas, not while mapping, so
 * neighbour ids are only computed when the card is clicked.
 */
class NewsUiMapper(
  private val timeFormatExplorerUseCase: DateLabelFormatter,
  private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
  private val getNextAndPreviousArticleIds: ArticleNeighboursFunction,
  private val addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder,
  private val resourcesProvider: ResourcesProvider,
) : (AppConfig, ContentNews, ExplorerView, Boolean, List<String>, Boolean, Boolean) -> SmallNews {

  fun toNewsUiModel(
    appConfig: AppConfig,
    contentNews: ContentNews,
    listener: ExplorerView,
    shouldDisplayTag: Boolean,
    newsIds: List<String>,
    showTime: Boolean,
    isBookmarked: Boolean,
  ): SmallNews = invoke(appConfig, contentNews, listener, shouldDisplayTag, newsIds, showTime, isBookmarked)

  /**
   * The image is always requested in horizontal orientation, and a missing URL becomes an empty
   * string. The date uses updatedAt before publishedAt and stays null when both are absent. The
   * rubric tag is shown only when shouldDisplayTag is set. isLoggedIn is the block's signed-in flag.
   */
  override fun invoke(
    appConfig: AppConfig,
    news: ContentNews,
    listener: ExplorerView,
    shouldDisplayTag: Boolean,
    newsIds: List<String>,
    isLoggedIn: Boolean,
    isBookmarked: Boolean,
  ): SmallNews {
    return SmallNews(
      id = news.id,
      title = news.name,
      imageUrl = buildImageUrlDependsOnOrientationUseCase.invoke(appConfig, news.image, ImageOrientation.Horizontal) ?: "",
      date = (news.updatedAt ?: news.publishedAt)?.let { timeFormatExplorerUseCase.formatDate(it, false) },
      tag = if (shouldDisplayTag) news.rubric?.name else null,
      type = news.type,
      isBookmarked = isBookmarked,
      isLoggedIn = isLoggedIn,
      url = news.url,
      clickItem = {
        val idsOfPreviousAndNextArticles = getNextAndPreviousArticleIds.invoke(news.id, newsIds)
        listener.openArticle(news, idsOfPreviousAndNextArticles)
      },
      clickTag = {
        listener.openRubric(news, addStringArrayParamsToDeeplinkUseCase)
      },
      clickBookmark = toggleNewsBookmark(listener, news, isBookmarked),
    )
  }
}

/** The bookmark button of a news card: saves the article, or removes it when it is saved. */
internal fun toggleNewsBookmark(listener: ExplorerView, news: ContentNews, isBookmarked: Boolean): () -> Unit = {
  news.id.toIntOrNull()?.let { id ->
    val category = news.rubric?.name.orEmpty()
    listener.toggleBookmark(id, !isBookmarked, BookmarkType.ARTICLE, Article(category, news.urlMobile, news.type.name.lowercase(), news.url), news.id, category)
  }
}
