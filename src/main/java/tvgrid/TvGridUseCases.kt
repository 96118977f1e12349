/*
 * Bundles the TV grid's mappers and use cases into one injectable holder with each exposed as a
 * public property. A single constructor argument then gives access to the filter, footer and
 * description mappers, plus broadcast lookup, progress, date formatting and image URL builders.
 */
package tvgrid

import javax.inject.Inject
import resources.ResourcesProvider
import app.tvgrid2.BroadcastProgressUseCase
import app.tvgrid2.GetBroadcastForDateUseCase
import app.settings.ImageUrlBuilder
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.CurrentBroadcastFinder
import app.settings.FrenchDateFormatter

class TvGridUseCases @Inject constructor(
    val resourcesProvider: ResourcesProvider,
    val tvGridFilterUiMapper: TvGridFilterListMapper,
    val tvGridFooterUiMapper: TvGridFooterUiMapper,
    val tvGridTagsUiMapper: TvGridBroadcastDescriptionMapper,

    val getTvGridAllDayCurrentBroadcastUseCase: GetBroadcastForDateUseCase,
    val getTvGridBroadcastProgressUseCase: BroadcastProgressUseCase,
    val timeFormatProgramUseCase: FrenchDateFormatter,
    val getCurrentBroadcastForCurrentDayUseCase: CurrentBroadcastFinder,
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase
)
