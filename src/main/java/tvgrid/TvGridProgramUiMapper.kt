/*
 * Holds the injected collaborators for mapping TV grid programs as private constructor properties:
 * resources, broadcast progress, French date formatting, two image URL builders and the broadcast
 * description mapper.
 */
package tvgrid

import javax.inject.Inject
import resources.ResourcesProvider
import app.tvgrid2.BroadcastProgressUseCase
import app.settings.ImageUrlBuilder
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.FrenchDateFormatter

class TvGridProgramUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val getTvGridBroadcastProgressUseCase: BroadcastProgressUseCase,
    private val timeFormatProgramUseCase: FrenchDateFormatter,
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val tvGridTagsUiMapper: TvGridBroadcastDescriptionMapper
) {
}
