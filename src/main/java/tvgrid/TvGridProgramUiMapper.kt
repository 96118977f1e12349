package tvgrid

import javax.inject.Inject
import resources.ResourcesProvider
import app.tvgrid2.BroadcastProgressUseCase
import usecase.BuildImageUrlDependsOnOrientationUseCase
import usecase.BuildImageUrlUseCase
import usecase.TimeFormatProgramUseCase

/**
 * Declares its dependencies through injection only. The class body defines no members, so it maps
 * nothing by itself.
 */
class TvGridProgramUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val getTvGridBroadcastProgressUseCase: BroadcastProgressUseCase,
    private val timeFormatProgramUseCase: TimeFormatProgramUseCase,
    private val buildImageUrlDependsOnOrientationUseCase: BuildImageUrlDependsOnOrientationUseCase,
    private val buildImageUrlWithCdnUseCase: BuildImageUrlUseCase,
    private val tvGridTagsUiMapper: TvGridTagsUiMapper
) {
}
