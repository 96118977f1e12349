/*
 * Only holds four public helpers, three for image URLs and one for program titles. The class
 * defines no mapping logic of its own.
 */
package app.mapper

import Cc.EmptyCallbackBase
import app.explorer.actions.ContentProgramTitleMapper
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder

class CatalogSlideshowUiMapper(
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val blockSlideshowProgramsTagsUiMapper: ContentProgramTitleMapper
) : EmptyCallbackBase
