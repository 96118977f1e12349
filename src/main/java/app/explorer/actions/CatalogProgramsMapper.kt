/*
 * Turns each catalog-programs entry into one slideshow view item that holds up to two program
 * slides, keeping the input order. For each entry it resolves the catalog logo through the CDN use
 * case and builds a click action that opens the catalog deeplink. It then hands each slide to
 * SlideshowItemMapper along with that program's bookmark state. The deeplink and bookmark-switch
 * callbacks are passed through unchanged, so the caller's handlers receive every click.
 */
package app.explorer.actions

import app.settings.BuildImageUrlWithCdnUseCase
import app.ui.common.BookmarkHelper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import explorer.viewitem.SlideshowCatalogProgramsViewItem

class CatalogProgramsMapper(
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val slideshowCatalogProgramUiMapper: SlideshowItemMapper
) : (AppConfig, List<ContentCatalogPrograms>, String?, Boolean, List<String>, (String) -> Unit, ((ContentCatalogProgram, Boolean) -> Unit)?) -> ArrayList<SlideshowCatalogProgramsViewItem> {
    override fun invoke(
        appConfig: AppConfig,
        list: List<ContentCatalogPrograms>,
        overrideText: String?,
        isSeries: Boolean,
        bookmarks: List<String>,
        deeplinkClickAction: (String) -> Unit,
        switchAction: ((ContentCatalogProgram, Boolean) -> Unit)?
    ): ArrayList<SlideshowCatalogProgramsViewItem> {
        // The result list is presized to the input count, with one view item per entry.
        return list.mapTo(ArrayList(list.size)) { programs ->
            val id = programs.id
            val programList: List<ContentCatalogProgram> = programs.programs
            val catalog = programs.catalog

            val accessibilityText: String = catalog?.name ?: ""

            val tracking: String? = catalog?.logoUrl

            // A null logo URL and one that fails to resolve both end up as an empty string.
            val resolvedLogoUrl: String = buildImageUrlWithCdnUseCase.resolveUrl(
                appConfig,
                tracking
            ) ?: ""

            // the logo is left out when an override text is given
            val logoUrl = if (overrideText != null) "" else resolvedLogoUrl

            // A missing catalog deeplink is passed to the callback as an empty string.
            val itemClickAction = { deeplinkClickAction(programs.catalogDeeplink ?: "") }

            // Each entry needs at least one program, because first() throws NoSuchElementException
            // on an empty list.
            val firstItem = programList.first()

            val firstBookmarked = BookmarkHelper.isSaved(programList.first().programId, bookmarks)

            val firstSlide = slideshowCatalogProgramUiMapper(
                appConfig,
                firstItem,
                isSeries,
                firstBookmarked,
                deeplinkClickAction,
                switchAction
            )

            // Only the first two programs become slides. A list of one leaves the second slide
            // null and its bookmark flag false.
            val secondItem = programList.getOrNull(1)

            val secondBookmarked = if (secondItem != null) BookmarkHelper.isSaved(secondItem.programId, bookmarks) else false

            val secondSlide = if (secondItem != null) {
                slideshowCatalogProgramUiMapper(
                    appConfig,
                    secondItem,
                    isSeries,
                    secondBookmarked,
                    deeplinkClickAction,
                    switchAction
                )
            } else {
                null
            }

            SlideshowCatalogProgramsViewItem(
                id,
                accessibilityText,
                logoUrl,
                itemClickAction,
                firstSlide,
                secondSlide
            )
        }
    }
}
