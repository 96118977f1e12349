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
) : (AppConfig, ContentNews, ExplorerView, Boolean, Int, List<ContentNews>?, Boolean, Boolean) -> BigNews {

  /**
   * Click handling resolves neighbours from contentNewsToPlaylist, which may be null.
   */
  override fun invoke(
    appConfig: AppConfig,
    contentNews: ContentNews,
    listener: ExplorerView,
    withRubric: Boolean,
    rubricId: Int,
    contentNewsToPlaylist: List<ContentNews>?,
    isGrouped: Boolean,
    isExclusiveRubric: Boolean,
  ): BigNews {
    with(contentNews) {

      // The rubric is read once, so the rubric label and the sectionTitle fallback use the same
      // value.
      val rubric = rubric

      // The fields map as on the small card: horizontal image, empty string for a missing URL, and
      // updatedAt before publishedAt. withRubric moves the rubric name from the rubric label into
      // sectionTitle, so at most one of them is set.
      return BigNews(
        id = id,
        title = name,
        imageUrl = buildImageUrlDependsOnOrientationUseCase.invoke(appConfig, image, ImageOrientation.Horizontal) ?: "",
        rubric = if (withRubric) null else rubric?.name,
        date = (updatedAt ?: publishedAt)?.let { timeFormatExplorerUseCase.formatDate(it, false) },
        type = type,
        isExclusiveRubric = isExclusiveRubric,
        isGrouped = isGrouped,
        deeplinkUrl = url,
        onClickAction = {
          val idsOfPreviousAndNextArticles = getNextAndPreviousArticleIds.invoke(contentNews, contentNewsToPlaylist)
          listener.openArticle(contentNews, idsOfPreviousAndNextArticles)
        },
        onLongClickAction = {
          listener.buildTvGridUrl(contentNews)
        },
        onButtonItemClickAction = {
          listener.openRubric(contentNews, addStringArrayParamsToDeeplinkUseCase)
        },
        // the configured rubric name wins, the news' own rubric name is the fallback
        sectionTitle = if (withRubric) {
          // An unknown rubricId or a nameless configured rubric uses the fallback. When both names
          // are missing the title is null.
          appConfig.rubric.find { it.id == rubricId }?.name ?: rubric?.name
        } else {
          null
        },
      )
    }
  }
}
