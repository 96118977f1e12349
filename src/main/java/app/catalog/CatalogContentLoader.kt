package app.catalog

import events2.AnalyticsKeys
import events2.AnalyticsParam
import app.bookmark2.Bookmark
import app.catalog2.CatalogErrorData
import app.catalog2.CatalogUiData
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.explorer.template.CatalogTemplate
import app.dallevex.SearchViewModel
import app.screen.SourceScreen
import app.text.isValidSearchTerm
import app.urls.CatalogDisplayType
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import explorer.viewitem.CatalogReplayChannelViewItem
import explorer.viewitem.NestedGridItem

/**
 * Turns one combined emission of catalog result, login state and bookmarks into a single UI state,
 * emitted on the view model's shared flow.
 */
class CatalogContentLoader(private val viewModel: CatalogViewModel, private val appConfig: AppConfig) {
    suspend fun showCatalog(result: ApiResult<List<Any>>, isUserConnected: Boolean, bookmarks: List<Bookmark>) {
        val highlightId = viewModel.highlightId
        val replayId = viewModel.replayId
        val uiState = viewModel.mutableUiState
        // Stored before mapping so that listeners reached through the view model see the same
        // login state the items are built with.
        viewModel.isUserConnected = isUserConnected
        val queryType = viewModel.getCatalogQueryType()
        when (result) {
            is ApiError -> {
                val message = viewModel.resourcesProvider.getString(R.string.error_internet)
                // The error item's retry action calls onRefresh, which starts a fresh load in the
                // view model scope.
                val errors = listOf(viewModel.catalogErrorUiMapper.map { viewModel.onRefresh() })
                uiState.emit(ErrorState(message, CatalogErrorData(errors)))
            }

            is AppConfigSuccess -> {
                val config = viewModel.appConfig
                // Title is null when no app config has been loaded yet, and empty when neither a
                // replay nor a highlight id was passed. In both cases the tracked page name is
                // "Catalogue " with a trailing space.
                val title = if (config != null) {
                    val id = replayId ?: highlightId
                    if (id != null) viewModel.getCatalogTitleUseCase(config, viewModel.getCatalogQueryType(), id) else ""
                } else {
                    null
                }
                viewModel.pianoTracking.trackPage(
                    AnalyticsParam(AnalyticsKeys.PAGE_NAME, "Catalogue ${title ?: ""}"),
                    AnalyticsParam(AnalyticsKeys.PAGE_SECTION, "Plateformes")
                )

                val catalogUiMapper = viewModel.catalogUiMapper
                val blocks = result.data
                val adsTag = viewModel.getBackdoorAdsUseCase()
                // The replay id wins when both ids are present, the same order used to build the
                // catalog URL.
                val id = replayId ?: highlightId
                val items = when (CatalogTemplate.fromValue("blocks")) {
                    CatalogTemplate.Blocks -> {
                        // Copied into a mutable list so the replay header can be inserted ahead of
                        // the mapped blocks.
                        val mutableItems = catalogUiMapper.homeBlocksMapper.map(
                            appConfig,
                            blocks,
                            -1,
                            viewModel,
                            adsTag ?: "",
                            isUserConnected,
                            bookmarks,
                            SourceScreen.Platforms,
                            id
                        ).toMutableList()
                        // A replay catalog starts with a header listing the replay's channels
                        if (queryType == CatalogDisplayType.Replay && id != null) {
                            val replay = catalogUiMapper.getCatalogReplayForIdUseCase(appConfig, id)
                            if (replay != null) {
                                val replayTitle = catalogUiMapper.resourcesProvider.getString(2131951892, replay.name)
                                val channels = ArrayList<CatalogReplayChannelViewItem>()
                                // Channels the finder cannot resolve are dropped, so the header
                                // may list fewer channels than replay.channelIds, or none at all.
                                for (channelId in replay.channelIds) {
                                    val channel = catalogUiMapper.channelFinder(appConfig, channelId)
                                    val channelItem = if (channel != null) {
                                        // The channel's own logo is preferred over the default
                                        // logo, and a null URL becomes an empty string.
                                        val logoUrl = catalogUiMapper.buildImageUrlWithCdnUseCase(
                                            appConfig,
                                            channel.logo ?: channel.defaultLogo
                                        ) ?: ""
                                        CatalogReplayChannelViewItem(channel.id, channel.name, logoUrl)
                                    } else {
                                        null
                                    }
                                    if (channelItem != null) {
                                        channels.add(channelItem)
                                    }
                                }
                                // Index 0 puts the header above every block. It is added only when
                                // the replay lookup returns a replay.
                                mutableItems.add(0, NestedGridItem(id, replayTitle, channels))
                            }
                        }
                        mutableItems
                    }

                    else -> emptyList()
                }
                uiState.emit(DataWrapper(CatalogUiData(items)))
            }
        }
    }

    companion object {
        /**
         * Used by search. Login state and bookmarks are recorded first, so later calls use them
         * even when this call emits nothing.
         */
        suspend fun showResults(
            viewModel: SearchViewModel,
            result: ApiResult<List<Any>>?,
            bookmarks: List<Bookmark>,
            isUserConnected: Boolean
        ) {
            viewModel.isUserConnected = isUserConnected
            viewModel.bookmarks = bookmarks
            // Nothing is emitted while the search term is invalid or no result has arrived yet.
            if (!isValidSearchTerm(viewModel.searchQuery) || result == null) {
                return
            }
            val uiState = viewModel.mutableUiState
            // Highlight searches go through the highlight mapper without the ads tag. Every other
            // display type uses the search result mapper with it.
            val state = if (viewModel.searchArgs().displayType == CatalogDisplayType.Highlight) {
                viewModel.highlightUiMapper.map(
                    viewModel.appConfig,
                    result,
                    viewModel,
                    viewModel.resourcesProvider.getString(2131952288, viewModel.header?.title),
                    viewModel.searchArgs().value,
                    isUserConnected,
                    bookmarks
                )
            } else {
                val mapper = viewModel.searchResultUiMapper
                val appConfig = viewModel.appConfig
                val adsTag = viewModel.getBackdoorAdsUseCase()
                mapper.map(
                    appConfig,
                    result,
                    viewModel,
                    adsTag,
                    viewModel.resourcesProvider.getString(2131952288, viewModel.header?.title),
                    viewModel.searchArgs().value,
                    isUserConnected,
                    bookmarks
                )
            }
            uiState.emit(state)
        }
    }
}
