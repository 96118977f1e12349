package tvgrid

import javax.inject.Inject
import resources.ResourcesProvider
import app.tvgrid2.BroadcastProgressUseCase
import tvgridusecase.GetAllDayBroadcastUseCase
import usecase.BuildImageUrlDependsOnOrientationUseCase
import usecase.BuildImageUrlUseCase
import usecase.GetCurrentBroadcastForCurrentDayUseCase
import usecase.TimeFormatProgramUseCase

/**
 * Groups the grid's mappers and use cases into one injected holder. The properties are public, so
 * callers reach each dependency directly.
 */
class TvGridUseCases @Inject constructor(
    val resourcesProvider: ResourcesProvider,
    val tvGridFilterUiMapper: TvGridFilterListMapper,
    val tvGridFooterUiMapper: TvGridFooterUiMapper,
    val tvGridTagsUiMapper: TvGridBroadcastDescriptionMapper,

    val getTvGridAllDayCurrentBroadcastUseCase: GetAllDayBroadcastUseCase,
    val getTvGridBroadcastProgressUseCase: BroadcastProgressUseCase,
    val timeFormatProgramUseCase: TimeFormatProgramUseCase,
    val getCurrentBroadcastForCurrentDayUseCase: GetCurrentBroadcastForCurrentDayUseCase,
    val buildImageUrlDependsOnOrientationUseCase: BuildImageUrlDependsOnOrientationUseCase,
    val buildImageUrlWithCdnUseCase: BuildImageUrlUseCase
)
