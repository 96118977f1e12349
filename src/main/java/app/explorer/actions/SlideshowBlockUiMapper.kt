package app.explorer.actions

import app.analytics.PianoTrackingManager
import app.resources.ResourcesProvider
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder

/**
 * Only holds its collaborators as public properties; it declares no mapping function of its own.
 */
class SlideshowBlockUiMapper(
    val resourcesProvider: ResourcesProvider,
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val blockSlideshowProgramsTagsUiMapper : ContentProgramTitleMapper,
    val pianoTracking: PianoTrackingManager
) {
}
