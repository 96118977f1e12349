package app.mapper

import Cc.EmptyCallbackBase
import L9.ContentProgramTitleMapper
import Z7.BuildImageUrlWithCdnUseCase
import Z7.ImageOrderPicker
import Z7.ImageUrlBuilder

/**
 * Holds four image and title collaborators as public properties and declares no behaviour of its
 * own.
 */
class CatalogSlideshowUiMapper(
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val blockSlideshowProgramsTagsUiMapper: ContentProgramTitleMapper
) : EmptyCallbackBase
