package app.mapper

import Cc.EmptyCallbackBase
import L9.ContentProgramTitleMapper
import Z7.BuildImageUrlWithCdnUseCase
import Z7.ImageOrderPicker
import Z7.ImageUrlBuilder

/**
 * ExplorerStateUiMapper2 reads these public properties directly, so renaming or hiding any of them
 * breaks that mapper.
 */
class StreamingHighlightContentUiMapper(
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val blockSlideshowProgramsTagsUiMapper: ContentProgramTitleMapper
) : EmptyCallbackBase
