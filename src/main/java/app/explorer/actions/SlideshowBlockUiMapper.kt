/*
 * Builds the view items for a programs slideshow block. Each content becomes a ProgramViewItem
 * whose image comes from an orientation-ranked picker and URL builders, whose bookmark state is
 * checked against the saved list, and whose clicks go to ExplorerView through ProgramAction or
 * ProgramCallback. The result always has two entries: a title item first, then the slideshow
 * holding the program items.
 */
package app.explorer.actions

import app.analytics.PianoTrackingManager
import app.catalog3.ImageOrientation
import app.explorer.ExplorerView
import app.resources.ResourcesProvider
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder
import app.ui.common.BookmarkHelper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockSlideshowPrograms
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.SlideshowPrograms
import explorer.viewitem.TitleViewItem

/**
 * Maps a programs slideshow block to its title and its slideshow of programs.
 */
class SlideshowBlockUiMapper(
    val resourcesProvider: ResourcesProvider,
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val blockSlideshowProgramsTagsUiMapper : ContentProgramTitleMapper,
    val pianoTracking: PianoTrackingManager
) {

    /**
     * The rating is shown to signed-in users only, and the channel logo only outside a user area
     * (userAreaUrl null). A tap opens the program's link; the bookmark button saves or removes it.
     */
    fun mapSlideshow(
        appConfig: AppConfig,
        blockSlideshowPrograms: BlockSlideshowPrograms,
        isLoggedIn: Boolean,
        userAreaUrl: String?,
        savedBookmarks: List<String>,
        listener: ExplorerView
    ): List<Any> {
        // Items keep the order of the block contents. A content with a null program still yields
        // an item, with an empty id and title, a null rating and no bookmark.
        val programs = blockSlideshowPrograms.contents.mapTo(ArrayList()) { content ->
            val program = content.program
            // The value is false when the program or its bookmarkId is null. It is fixed when the
            // item is mapped and is also captured by the bookmark click.
            val isBookmarked = program?.bookmarkId?.let { BookmarkHelper.isSaved(it, savedBookmarks) } ?: false
            // The bookmark click passes !isBookmarked, so it asks for the opposite of the state at
            // mapping time. An unsaved program sends true to save it, and a saved one sends false
            // to remove it.
            ProgramViewItem(
                id = program?.id.orEmpty(),
                title = program?.title.orEmpty(),
                imageUrl = buildImageUrlDependsOnOrientationUseCase(
                    appConfig,
                    program?.let {
                        // The picker tries Vertical, then Horizontal, then Original images. The
                        // chosen url, or null when none matches, goes to the builder with Vertical
                        // orientation, and a null result from the builder becomes an empty string.
                        getImageForTypeWithFallbacksUseCase(
                            it.images,
                            listOf(ImageOrientation.Vertical, ImageOrientation.Horizontal, ImageOrientation.Original)
                        )?.url
                    },
                    ImageOrientation.Vertical
                ).orEmpty(),
                rating = if (isLoggedIn) program?.les7 else null,
                tags = blockSlideshowProgramsTagsUiMapper(content),
                subtitle = program?.subTitle,
                channelImageUrl = buildImageUrlWithCdnUseCase.resolveUrl(appConfig, content.catalog?.logoUrl)
                    .takeIf { userAreaUrl == null },
                isBookmarked = isBookmarked,
                isLoggedIn = isLoggedIn,
                clickItem = { ProgramAction(content, listener, PresenterAction.SELECTED).invoke() },
                clickBookmark = { ProgramCallback(content, listener, PresenterAction.BOOKMARK).invoke(!isBookmarked) }
            )
        }
        // The title id is the block id plus "_title", so it stays distinct from the slideshow id.
        // For example, block id 42 gives "42_title" and "42".
        return listOf(
            TitleViewItem(
                id = "${blockSlideshowPrograms.id}_title",
                text = blockSlideshowPrograms.title,
                hasBackground = blockSlideshowPrograms.hasBackground,
                rightButtonText = null,
                rightButtonClickListener = null
            ),
            SlideshowPrograms(
                id = blockSlideshowPrograms.id.toString(),
                items = programs,
                loginRequired = blockSlideshowPrograms.loginRequired
            )
        )
    }
}
