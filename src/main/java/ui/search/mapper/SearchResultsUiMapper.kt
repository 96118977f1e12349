/*
 * Turns the app config and the state of a catalog search into the UI state of the results screen.
 * A missing config or an ApiError gives an ErrorState whose retry calls listener.onRetry. An
 * AppConfigSuccess gives a DataWrapper of program cards, with ads placed between them by
 * ListingAdsPolicy, and any other state gives an ErrorState with no UI. Image URLs and tags come
 * from the helpers grouped in SearchCatalogContentUiMapper, and card and bookmark clicks are
 * forwarded to the ExplorerView listener.
 */
package ui.search.mapper

import app.catalog3.ImageOrientation
import app.explorer.mapping2.ListingAdsPolicy
import app.mapper.AdUiMapper
import app.mapper.ErrorUiMapper
import app.resources.ResourcesProvider
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import app.model.Program
import ea.EmptyListItem
import explorer.viewitem.AdItem
import listeners.ExplorerView
import explorer.viewitem.SlideshowCatalogProgramViewItem
import app.ui.common.isBookmarked
import ba.ExplorerContentUi
import ba.ExplorerErrorUi
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.search.SearchCatalogContent
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase

class SearchResultsUiMapper(
    private val resourcesProvider: ResourcesProvider,
    private val dalleVexErrorUiMapper: ErrorUiMapper,
    private val shouldDisplayAdProgramListingUseCase: ListingAdsPolicy,
    private val dalleVexAdUiMapper: AdUiMapper,
    private val searchCatalogContentUiMapper: SearchCatalogContentUiMapper
) : (AppConfig?, ApiResult, ExplorerView, String?, String, String?, Boolean, List<String>) -> UiBase {

    override fun invoke(
        appConfigResult: AppConfig?,
        explorerState: ApiResult,
        listener: ExplorerView,
        searchCatalogsSubtitle: String?,
        noResult: String,
        adCustomElementId: String?,
        displayChannel: Boolean,
        bookmarks: List<String>
    ): UiBase = map(appConfigResult, explorerState, listener, searchCatalogsSubtitle, noResult, adCustomElementId, displayChannel, bookmarks)

    fun map(
        appConfigResult: AppConfig?,
        explorerState: ApiResult,
        listener: ExplorerView,
        searchCatalogsSubtitle: String?,
        noResult: String,
        adCustomElementId: String?,
        displayChannel: Boolean,
        bookmarks: List<String>
    ) : UiBase = when {
        // This branch comes first, so a null config gives the error state even when the request
        // succeeded, and the success branch below always has a config.
        appConfigResult == null || explorerState is ApiError -> {
            val generalErrorMessage = resourcesProvider.getString(R.string.an_error_occurred)

            // The retry action goes into a single error UI item built by ErrorUiMapper.
            val errorUiStateAction = { listener.onRetry() }

            val errorUiState = dalleVexErrorUiMapper.toErrorUi(errorUiStateAction)

            ErrorState(generalErrorMessage, ExplorerErrorUi(listOf(errorUiState)))
        }

        explorerState is AppConfigSuccess -> {
            val items = mutableListOf<Any>()
            val resultData = explorerState.data as List<SearchCatalogContent>

            // With no results, the list holds only an EmptyListItem with the noResult text, and no
            // ad is inserted.
            if (resultData.isEmpty()) {
                items.add(EmptyListItem(noResult))
            } else {
                // Each card's image is chosen vertical first, then horizontal, then original, and
                // built as a vertical URL that is empty when nothing is found; isBookmarked tells
                // whether the content id is in bookmarks. The card click opens mobileUrl as a
                // deeplink and does nothing when it is null. The bookmark click passes the id
                // through toInt, which throws for a non-numeric id.
                resultData.forEachIndexed { index, content ->
                    items += SlideshowCatalogProgramViewItem(
                        id = content.id,
                        title = content.title,
                        programImageUrl = searchCatalogContentUiMapper.buildImageUrlDependsOnOrientationUseCase(
                            appConfig = appConfigResult,
                            path = content.images?.let { images ->
                                searchCatalogContentUiMapper.getImageForTypeWithFallbacksUseCase(
                                    images = images,
                                    orderedTypeImages = listOf(
                                        ImageOrientation.Vertical,
                                        ImageOrientation.Horizontal,
                                        ImageOrientation.Original
                                    )
                                )?.url
                            },
                            typeImage = ImageOrientation.Vertical
                        ).orEmpty(),
                        tags = searchCatalogContentUiMapper.searchCatalogContentTagsUiMapper(content),
                        rating = content.les7,
                        isLoggedIn = displayChannel,
                        isBookmarked = isBookmarked(content.id, bookmarks),
                        clickAction = {
                            content.mobileUrl?.let { listener.openDeeplink(it) }
                        },
                        bookmarkClickAction = { isBookmarked ->
                            listener.onProgramAction(
                                content.id.toInt(), isBookmarked, BookmarkType.PROGRAM,
                                Program(content.title), content.gender, content.format
                            )
                        }
                    )

                    // After each card, the policy decides from its index, the last index and the
                    // config whether an ad follows that card. The ad id is the card index, so an
                    // ad after the third card has id "2".
                    if (
                        shouldDisplayAdProgramListingUseCase.shouldShowAd(
                            index,
                            resultData.lastIndex,
                            appConfigResult
                        )
                    ) {

                        // Whether ads were already added is judged only by the ad items already in
                        // the list.
                        val adSlotTrackerList = items.filterIsInstance<AdItem>()

                        // The first ad of the list is a banner, the following ones are rectangles
                        val adItem = if (adSlotTrackerList.isEmpty()) {
                            val adSizes = arrayOf(
                                AdSize.LARGE_BANNER
                            )

                            dalleVexAdUiMapper.toAdUi(
                                id = index.toString(),
                                adUnitId = "YOUR_LISTING_BANNER_AD_UNIT_ID",
                                adSizes = adSizes,
                                analyticsOrigin = "sample-android-banner",
                                analyticsCreation = "YOUR_LISTING_BANNER_AD_ID",
                                widthDp = 320,
                                defaultHeight = 50,
                                adCustomElementId = searchCatalogsSubtitle
                            )
                        } else {
                            val adSizes = arrayOf(
                                AdSize.MEDIUM_RECTANGLE,
                                AdSize.FLUID
                            )

                            dalleVexAdUiMapper.toAdUi(
                                id = index.toString(),
                                adUnitId = "YOUR_LISTING_PAVE_AD_UNIT_ID",
                                adSizes = adSizes,
                                analyticsOrigin = "sample-android-pave",
                                analyticsCreation = "YOUR_LISTING_PAVE_AD_ID",
                                widthDp = 320,
                                defaultHeight = 250,
                                adCustomElementId = searchCatalogsSubtitle
                            )
                        }

                        // The ad goes right after the card that triggered it, so the filter above
                        // sees it for every later ad, and those later ads become rectangles.
                        items.add(adItem)
                    }
                }
            }
            DataWrapper(ExplorerContentUi(items))
        }

        else -> ErrorState(
            "Not handled state",
            null
        )
    }
}
