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
) : (AppConfig, ContentNews, ExplorerView, Boolean, ArrayList<ContentNews>?, Boolean, Boolean) -> SmallNews {

  override fun invoke(
    appConfig: AppConfig,
    news: ContentNews,
    listener: ExplorerView,
    withRubric: Boolean,
    news2: ArrayList<ContentNews>?,
    isGrouped: Boolean,
    isExclusiveRubric: Boolean,
  ): SmallNews {
    // The image is always requested in horizontal orientation, and a missing URL becomes an empty
    // string. The date uses updatedAt before publishedAt and stays null when both are absent. The
    // rubric label is left null when withRubric is true.
    return SmallNews(
      id = news.id,
      title = news.name,
      imageUrl = buildImageUrlDependsOnOrientationUseCase.invoke(appConfig, news.image, ImageOrientation.Horizontal) ?: "",
      date = (news.updatedAt ?: news.publishedAt)?.let { timeFormatExplorerUseCase.formatDate(it, false) },
      rubric = if (withRubric) null else news.rubric?.name,
      type = news.type,
      isExclusiveRubric = isExclusiveRubric,
      isGrouped = isGrouped,
      deeplinkUrl = news.url,
      onClickAction = {
        val idsOfPreviousAndNextArticles = getNextAndPreviousArticleIds.invoke(news, news2)
        listener.openArticle(news, idsOfPreviousAndNextArticles)
      },
      onLongClickAction = {
        listener.buildTvGridUrl(news)
      },
      onButtonItemClickAction = {
        listener.openRubric(news, addStringArrayParamsToDeeplinkUseCase)
      },
    )
  }
}
