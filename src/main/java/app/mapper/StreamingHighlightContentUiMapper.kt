package app.mapper

import Cc.EmptyCallbackBase
import app.explorer.actions.ContentProgramTitleMapper
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder

/**
 * ExplorerStateUiMapper reads these public properties directly, so renaming or hiding any of them
 * breaks that mapper.
 */
class StreamingHighlightContentUiMapper(
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val blockSlideshowProgramsTagsUiMapper: ContentProgramTitleMapper
) : EmptyCallbackBase
