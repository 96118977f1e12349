package ui.search.mapper

import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder

// Holds the dependencies SearchResultsUiMapper uses to build catalog items.
class SearchCatalogContentUiMapper(
    val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    val searchCatalogContentTagsUiMapper: SearchCatalogContentTagsUiMapper
)
