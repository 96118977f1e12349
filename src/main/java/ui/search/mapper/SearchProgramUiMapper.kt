/*
 * Maps program search hits to the item list of a ResultUiState, the same way SearchNewsUiMapper
 * does for news: one SearchProgramItem per hit, separators between them, or a single
 * ExplorerItemDefault for an empty input. Each item's image is picked by ImageOrderPicker from the
 * hit's images and turned into a full URL by ImageUrlBuilder. Its detail line comes from
 * SearchProgramTagUiMapper.
 */
package ui.search.mapper

import app.catalog3.ImageOrientation
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder
import app.ui.common.ExplorerItemDefault
import app.ui.common.ResultUiState
import app.ui.common.SearchProgramItem
import app.ui.common.SearchSeparatorItem
import com.ldf.tele7.domain.model.appconfig.AppConfig
import search.content.SearchProgramContent

class SearchProgramUiMapper(
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    private val searchProgramTagUiMapper: SearchProgramTagUiMapper,
) : (AppConfig, List<SearchProgramContent>, Boolean, (SearchProgramContent) -> Unit) -> ResultUiState {

    override operator fun invoke(
        appConfig: AppConfig,
        searchProgramContents: List<SearchProgramContent>,
        displayChannel: Boolean,
        clickAction: (SearchProgramContent) -> Unit
    ): ResultUiState = map(appConfig, searchProgramContents, displayChannel, clickAction)

    fun map(
        appConfig: AppConfig,
        searchProgramContents: List<SearchProgramContent>,
        displayChannel: Boolean,
        clickAction: (SearchProgramContent) -> Unit,
    ): ResultUiState {
        if (searchProgramContents.isEmpty()) {
            return ResultUiState(listOf(ExplorerItemDefault()))
        }

        val items = mutableListOf<Any>()

        // The picker is asked for a vertical image first, then a horizontal one, then the
        // original, and the chosen url is built as a vertical image. A hit with no images, or with
        // no match, passes a null path, and a null URL from the builder ends as an empty string.
        searchProgramContents.forEachIndexed { index, content ->
            items.add(
                SearchProgramItem(
                    id = content.id,
                    title = content.title,
                    summary = content.subtitle,
                    imageUrl = buildImageUrlDependsOnOrientationUseCase(
                        appConfig = appConfig,
                        path = content.images?.let { images ->
                            getImageForTypeWithFallbacksUseCase(
                                images = images,
                                orderedTypeImages = listOf(
                                    ImageOrientation.Vertical,
                                    ImageOrientation.Horizontal,
                                    ImageOrientation.Original
                                )
                            )?.url
                        },
                        typeImage = ImageOrientation.Vertical
                    ).orEmpty(),
                    detail = searchProgramTagUiMapper(content),
                    // The search results name no channel (neither the server's nor the content's
                    // model has one), so none is shown whatever displayChannel says.
                    channelId = null,
                    onClickItem = {
                        clickAction(content)
                    }
                )
            )

            // No separator follows the last item. The separator id is the content hash, so equal
            // contents share a separator id.
            if (index < searchProgramContents.lastIndex) {
                items.add(SearchSeparatorItem(content.hashCode().toString()))
            }
        }

        return ResultUiState(items)
    }
}
