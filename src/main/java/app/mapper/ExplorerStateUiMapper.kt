/*
 * Builds the explorer screen's UI state from the app config, the explorer's load result, the
 * selected catalog and the user's bookmarks. A missing config or an ApiError gives an error state
 * whose single row is a retry button bound to a PresenterAction on the explorer view. A success
 * becomes date-grouped media lists with separators between groups. Any other result gives a bare
 * error state. createState, the ExplorerUiStateFactory entry point, only forwards its arguments to
 * buildExplorerScreen.
 */
package app.mapper

import Cc.ExplorerUiStateFactory
import app.explorer.ExplorerView
import app.catalog3.ImageOrientation
import app.explorer.actions.PresenterAction
import app.explorer.actions.ProgramAction
import app.explorer.actions.ProgramCallback
import ba.ExplorerContentUi
import ba.ExplorerErrorUi
import app.ui.common.isBookmarked
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase
import app.urls.LocalDateTimeFormatter
import ea.DateSeparatorItem
import ea.EmptyListItem
import ea.MediaItem
import ea.MediaListEntry
import app.resources.ResourcesProvider
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess

class ExplorerStateUiMapper(
    private val resourcesProvider: ResourcesProvider,
    private val catalogHighlightDateFormatUseCase: LocalDateTimeFormatter,
    private val dalleVexErrorUiMapper: ErrorUiMapper,
    private val streamingHighlightContentUiMapper: StreamingHighlightContentUiMapper
) : ExplorerUiStateFactory {

    /**
     * The config check comes first, so a null config yields the retry error state even when
     * explorerState is a success.
     */
    fun buildExplorerScreen(
        config: AppConfig?,
        explorerState: ApiResult,
        explorerView: ExplorerView?,
        emptyTitle: String?,
        selectedCatalogId: String?,
        showLes7: Boolean,
        bookmarks: List<String>
    ): UiBase = if (config == null || explorerState is ApiError) {
        ErrorState(
            resourcesProvider.getString(R.string.tehe),
            ExplorerErrorUi(
                listOf(
                    dalleVexErrorUiMapper.toErrorUi(
                        PresenterAction(explorerView, 7)
                    )
                )
            )
        )
    } else if (explorerState is AppConfigSuccess) {
        // Precondition: a success carries a List<ContentProgram>. The cast is unchecked, so an
        // element of another type fails only when it is read below.
        @Suppress("UNCHECKED_CAST")
        val programs = explorerState.data as List<ContentProgram>

        val content = buildList {
            if (programs.isEmpty()) {
                // An empty list gives one EmptyListItem (its title may be null) and no date
                // groups.
                add(EmptyListItem(emptyTitle))
            } else {
                // Programs without program details are dropped before grouping, so a non-empty
                // list whose programs all lack details yields empty content with no EmptyListItem.
                // groupBy keeps the order in which each date first appears, so groups follow the
                // list's order rather than sorted dates.
                val groupedContentItems = programs
                    .filter { it.program != null }
                    .groupBy { it.overallAvailableFrom }
                    .filterValues { it.isNotEmpty() }
                // Each date group becomes one entry. Its image is the first image found among
                // vertical, horizontal and original, built for vertical display, and is empty when
                // none exists. Its bookmark flag is false when the program has no bookmarkId.
                groupedContentItems
                    .onEachIndexed { index, (key, value) ->
                        add(
                            MediaListEntry(
                                dateTitle = key.toString(),
                                dateTimeTitle = catalogHighlightDateFormatUseCase(
                                    key
                                ),
                                mediaItems = value.map { program ->
                                    MediaItem(
                                        id = program.id,
                                        title = program.program?.title.orEmpty(),
                                        image = streamingHighlightContentUiMapper
                                            .buildImageUrlDependsOnOrientationUseCase(
                                            config,
                                            program.program?.let { explorerProgram ->
                                                streamingHighlightContentUiMapper
                                                    .getImageForTypeWithFallbacksUseCase
                                                    .invoke(
                                                        explorerProgram.images,
                                                        listOf(
                                                            ImageOrientation.Vertical,
                                                            ImageOrientation.Horizontal,
                                                            ImageOrientation.Original
                                                        )
                                                    )
                                            }?.url,
                                            ImageOrientation.Vertical
                                        ).orEmpty(),
                                        // The catalog logo is only shown when no catalog is selected
                                        catalogLogoUrl =
                                        if (selectedCatalogId == null)
                                            streamingHighlightContentUiMapper
                                                .buildImageUrlWithCdnUseCase
                                                .resolveUrl(config, program.catalog?.logoUrl)
                                        else
                                            null,
                                        subtitle = streamingHighlightContentUiMapper
                                            .blockSlideshowProgramsTagsUiMapper
                                            .buildTitle(program),
                                        action = ProgramAction(program, explorerView, 2),
                                        showLes7 = showLes7,
                                        les7UtcTimestamp = if (showLes7) program.program?.les7 else null,
                                        isBookmarked = program.program?.bookmarkId
                                            ?.isBookmarked(bookmarks) ?: false,
                                        onBookmarkClick = ProgramCallback(program, explorerView, 2)
                                    )
                                }
                            )
                        )

                        // Separator between consecutive date groups
                        if (index < groupedContentItems.size - 1)
                            // A separator follows every group but the last: three groups give
                            // entry, separator, entry, separator, entry.
                            add(DateSeparatorItem(key.toString()))
                    }
            }
        }
        DataWrapper(ExplorerContentUi(content))
    } else {
        // Reached by any ApiResult that is neither an ApiError nor an AppConfigSuccess; it carries
        // no error payload.
        ErrorState(
            reason = "Not handled state",
            error = null
        )
    }

    /**
     * Passes every argument unchanged, so both entry points always return the same state.
     */
    override fun createState(
        config: AppConfig?,
        explorerState: ApiResult,
        explorerView: ExplorerView?,
        emptyTitle: String?,
        selectedCatalogId: String?,
        showLes7: Boolean,
        bookmarks: List<String>
    ): UiBase = buildExplorerScreen(
        config = config,
        explorerState = explorerState,
        explorerView = explorerView,
        emptyTitle = emptyTitle,
        selectedCatalogId = selectedCatalogId,
        showLes7 = showLes7,
        bookmarks = bookmarks
    )
}
