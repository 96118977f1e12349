/*
 * Holds a CDN image URL resolver, an orientation-aware URL builder, an image picker, a streaming
 * mapper and a tags mapper as public constructor properties, with an empty class body.
 */
package app.explorer.actions

import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder

class StreamingPlatformBlockUiMapper(
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val streamingPlatformUiMapper: StreamingUiMapper,
    val tagsUiMapper: ContentProgramTitleMapper
) {



}
