/*
 * Builds one slideshow slide for a catalog program. It picks the program image by preferred
 * orientation, builds a vertical image URL and takes the section title from
 * CatalogProgramTitleMapper. It also wraps the program's deeplink and bookmark callbacks as
 * closures bound to this program.
 */
package app.explorer.actions

import app.catalog3.ImageOrientation
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import explorer.viewitem.SlideshowCatalogProgramViewItem

class SlideshowItemMapper(
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    private val blockSlideshowCatalogProgramsTagsUiMapper: CatalogProgramTitleMapper
) : (AppConfig, ContentCatalogProgram, Boolean, Boolean, (String) -> Unit, ((ContentCatalogProgram, Boolean) -> Unit)?) -> SlideshowCatalogProgramViewItem {

    override fun invoke(
        appConfig: AppConfig,
        contentCatalogProgram: ContentCatalogProgram,
        isSeries: Boolean,
        isBookmarked: Boolean,
        clickAction: (String) -> Unit,
        switchAction: ((ContentCatalogProgram, Boolean) -> Unit)?
    ): SlideshowCatalogProgramViewItem {
        // A missing program id becomes an empty string.
        val programId = contentCatalogProgram.id ?: ""

        // preferred image orientations, in order
        val orders = arrayOf(
            ImageOrientation.Vertical,
            ImageOrientation.Horizontal,
            ImageOrientation.Original
        )

        // When there is no image data, or none is found for the listed orientations,
        // programImageUrl is null and is still passed to the URL builder.
        val programImageUrl = contentCatalogProgram.programImageUrl?.let {
            val image = getImageForTypeWithFallbacksUseCase(
                it,
                orders.toList()
            )

            image?.url
        }

        // The URL is always built for the vertical orientation, whichever orientation the picker
        // matched.
        val url = buildImageUrlDependsOnOrientationUseCase(
            appConfig,
            programImageUrl,
            ImageOrientation.Vertical
        )

        val accessibilityText = url ?: ""
        val title = contentCatalogProgram.programTitle

        val sectionTitle = blockSlideshowCatalogProgramsTagsUiMapper.buildTitle(contentCatalogProgram)

        val rating = contentCatalogProgram.rating

        // The click closure reads the deeplink only when it runs and sends an empty string if the
        // deeplink is null.
        val itemClickAction = { clickAction(contentCatalogProgram.programDeeplink ?: "") }

        // With no switch action the bookmark toggle does nothing, and the explicit Unit keeps the
        // lambda's return type as Unit.
        val bookmarkClickAction = { checked: Boolean -> switchAction?.invoke(contentCatalogProgram, checked); Unit }

        val slideshowCatalogProgramViewItem = SlideshowCatalogProgramViewItem(
            programId,
            accessibilityText,
            title,
            sectionTitle,
            rating,
            isSeries,
            isBookmarked,
            itemClickAction,
            bookmarkClickAction
        )

        return slideshowCatalogProgramViewItem
    }
}
