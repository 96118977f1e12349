/*
 * Maps news search hits to the item list of a ResultUiState. Each hit gets a horizontal image URL,
 * a detail line from SearchNewsTagUiMapper and a type icon. An empty input yields a single
 * ExplorerItemDefault instead of an empty list.
 */
package ui.search.mapper

import app.catalog3.ImageOrientation
import app.settings.ImageUrlBuilder
import app.ui.common.ExplorerItemDefault
import app.ui.common.ResultUiState
import app.ui.common.SearchNewsItem
import app.ui.common.SearchSeparatorItem
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.explorer.ContentNews
import app.catalog3.ContentType

class SearchNewsUiMapper(
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val searchNewsTagUiMapper: SearchNewsTagUiMapper
) : (AppConfig, List<ContentNews>, (ContentNews) -> Unit) -> ResultUiState {

    override operator fun invoke(
        appConfig: AppConfig,
        contentNews: List<ContentNews>,
        clickAction: (ContentNews) -> Unit
    ): ResultUiState = map(appConfig, contentNews, clickAction)

    fun map(
        appConfig: AppConfig,
        contentNews: List<ContentNews>,
        clickAction: (ContentNews) -> Unit
    ) : ResultUiState {

        if (contentNews.isEmpty()) {
            return ResultUiState(listOf(ExplorerItemDefault()))
        }

        val items = mutableListOf<Any>()

        // Separators go only between items, so three news give item, separator, item, separator,
        // item: five entries. A null URL from the builder becomes an empty string.
        contentNews.forEachIndexed { index, news ->
            items.add(
                SearchNewsItem(
                    id = news.id,
                    title = news.name,
                    imageUrl = buildImageUrlDependsOnOrientationUseCase(
                        appConfig,
                        news.image,
                        ImageOrientation.Horizontal
                    ).orEmpty(),
                    detail = searchNewsTagUiMapper(news),
                    imageResource = when (news.type) {
                        // News gets no icon; podcasts and programs get the podcast and video
                        // drawables.
                        ContentType.NEWS -> null
                        ContentType.PODCAST -> R.drawable.ic_podcast
                        ContentType.PROGRAM -> R.drawable.ic_video
                    },
                    onClickItem = {
                        clickAction(news)
                    }
                )
            )

            if (index < contentNews.lastIndex) {
                // The separator id is the hash of the news object, so two equal news entries give
                // separators with the same id.
                items.add(SearchSeparatorItem(news.hashCode().toString()))
            }
        }

        return ResultUiState(items)
    }
}
