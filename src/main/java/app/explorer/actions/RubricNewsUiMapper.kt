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
import explorer.viewitem.BigNews

class RubricNewsUiMapper(
  private val timeFormatExplorerUseCase: DateLabelFormatter,
  private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
  private val getNextAndPreviousArticleIds: ArticleNeighboursFunction,
  private val addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder,
  private val resourcesProvider: ResourcesProvider,
) : (AppConfig, ContentNews, ExplorerView, Boolean, Int, List<String>, Boolean, Boolean) -> BigNews {

  fun buildRubricNewsUiModel(
    appConfig: AppConfig,
    contentNews: ContentNews,
    listener: ExplorerView,
    shouldDisplayTag: Boolean,
    position: Int,
    newsIds: List<String>,
    showTime: Boolean,
    isBookmarked: Boolean,
  ): BigNews = invoke(appConfig, contentNews, listener, shouldDisplayTag, position, newsIds, showTime, isBookmarked)

  /**
   * Click handling resolves neighbours from newsIds. rubricId is the shown rubric's id: its
   * configured name is the card's rubric title, the news' own rubric name the fallback.
   */
  override fun invoke(
    appConfig: AppConfig,
    contentNews: ContentNews,
    listener: ExplorerView,
    shouldDisplayTag: Boolean,
    rubricId: Int,
    newsIds: List<String>,
    isLoggedIn: Boolean,
    isBookmarked: Boolean,
  ): BigNews {
    with(contentNews) {

      // The rubric is read once, so the tag and the rubric title use the same value.
      val rubric = rubric

      // The fields map as on the small card: horizontal image, empty string for a missing URL, and
      // updatedAt before publishedAt.
      return BigNews(
        id = id,
        title = name,
        imageUrl = buildImageUrlDependsOnOrientationUseCase.invoke(appConfig, image, ImageOrientation.Horizontal) ?: "",
        date = (updatedAt ?: publishedAt)?.let { timeFormatExplorerUseCase.formatDate(it, false) },
        tag = if (shouldDisplayTag) rubric?.name else null,
        type = type,
        isBookmarked = isBookmarked,
        isLoggedIn = isLoggedIn,
        url = url,
        clickItem = {
          val idsOfPreviousAndNextArticles = getNextAndPreviousArticleIds.invoke(id, newsIds)
          listener.openArticle(contentNews, idsOfPreviousAndNextArticles)
        },
        clickTag = ExplorerRubricAction(listener, contentNews, 0),
        clickBookmark = toggleNewsBookmark(listener, contentNews, isBookmarked),
        // An unknown rubricId or a nameless configured rubric uses the news' rubric name. When
        // both names are missing the title is null.
        rubricTitle = appConfig.rubric.find { it.id == rubricId }?.name ?: rubric?.name,
      )
    }
  }
}
