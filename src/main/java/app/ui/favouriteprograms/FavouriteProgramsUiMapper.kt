/*
 * Turns the app configuration and the bookmarked programs into the favourite programs screen
 * state. The invoke entry forwards to buildState. Without a configuration, buildState returns an
 * ErrorState with a retry button. Otherwise it returns a DataWrapper holding the toolbar title
 * plus either one empty-state model or one card per bookmark. Each card's image is chosen from the
 * content's images, then passed through the URL builder with the configuration, and its clicks
 * call back into the ExplorerView listener.
 */
package app.ui.favouriteprograms

import com.ldf.tele7.R
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase
import app.catalog3.ImageOrientation
import detail.DetailProgramImage
import listeners.ExplorerView
import app.explorer.actions.InfoTextMapper
import resources.ResourcesProvider
import bookmarks.ui.FavouriteProgramsContent
import bookmarks.ui.NoDataState
import uimodels.ContentFlagItem
import uimodels.EmptyStateUiModel
import app.settings.ImageResultOrderPicker
import app.settings.ImageUrlBuilder

class FavouriteProgramsUiMapper(
    private val resourcesProvider: ResourcesProvider,
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val favouriteProgramsErrorUiMapper: FavouriteProgramsErrorUiMapper,
    private val detailProgramTagsUiMapper: InfoTextMapper,
    private val getImageForDetailTypeWithFallbacksUseCase: ImageResultOrderPicker,
    private val favouriteProgramsToolbarTitleUiMapper: FavouriteProgramsToolbarTitleUiMapper,
) : (AppConfig?, List<BookmarkProgram>, ExplorerView, String, Boolean) -> UiBase {

    // The text argument is accepted for the function shape but not used.
    override fun invoke(
        config: AppConfig?,
        bookmarks: List<BookmarkProgram>,
        listener: ExplorerView,
        ignored: String,
        isFavourite: Boolean
    ): UiBase = buildState(
        config = config,
        bookmarks = bookmarks,
        listener = listener,
        isFavourite = isFavourite
    )

    fun buildState(
        config: AppConfig?,
        bookmarks: List<BookmarkProgram>,
        listener: ExplorerView,
        isFavourite: Boolean
    ): UiBase {
        // Image URLs need the configuration, so without it no list is built, and the retry button
        // calls listener.onRetry.
        if (config == null) {
            val errorTitle = resourcesProvider.getString(R.string.error_happened)
            val errorContent = NoDataState(
                listOf(favouriteProgramsErrorUiMapper(listener::onRetry))
            )
            return ErrorState(errorTitle, errorContent)
        }
        val title = favouriteProgramsToolbarTitleUiMapper(isFavourite)
        val content = ArrayList<Any>()
        // An empty bookmark list yields a single empty-state entry rather than an empty content
        // list.
        if (bookmarks.isEmpty()) {
            val emptyText = resourcesProvider.getString(R.string.favourite_programs_empty)
            content.add(EmptyStateUiModel(emptyText))
        } else {
            for (item in bookmarks) {
                // Bookmarks with no content are not skipped: they still produce a card, with an
                // empty id and title.
                val id = item.content?.id.orEmpty()
                val titleItem = item.content?.title.orEmpty()
                // Prefer a vertical image, then horizontal, then the original one.
                val urlFromContent = item.content?.let {
                    getImageForDetailTypeWithFallbacksUseCase(
                        it.imageList.filterIsInstance<DetailProgramImage>(),
                        listOf(
                            ImageOrientation.Vertical,
                            ImageOrientation.Horizontal,
                            ImageOrientation.Original
                        )
                    )?.url
                }
                // Any null the builder returns becomes an empty string.
                val imageUrl = buildImageUrlDependsOnOrientationUseCase(
                    config,
                    urlFromContent,
                    ImageOrientation.Vertical
                ).orEmpty()
                val rating = item.content?.les7Rating
                val subTitle = detailProgramTagsUiMapper(item.content)
                // The same isFavourite flag that chose the title goes to every card, and both
                // lambdas capture the whole bookmark rather than its id.
                content.add(
                    ContentFlagItem(
                        id,
                        titleItem,
                        imageUrl,
                        rating,
                        subTitle,
                        isFavourite,
                        { listener.onFavouriteClick(item) },
                        { listener.onProgramClick(item) }
                    )
                )
            }
        }
        val model = FavouriteProgramsContent(title, content)
        return DataWrapper(model)
    }
}
