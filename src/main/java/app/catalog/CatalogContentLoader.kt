/*
 * Turns one catalog load result into UI state for CatalogViewModel. An error result emits an error
 * state whose single action reruns the load through onRefresh. A success result tracks the page
 * view, maps the returned blocks into view items and, for a replay catalog, puts a channel header
 * before them. Every emission goes to the view model's replayed mutableUiState, and the loader
 * reads the view model's ids, app config and mappers instead of keeping state of its own.
 */
package app.catalog

import events2.AnalyticsKeys
import events2.AnalyticsParam
import app.catalog2.CatalogErrorData
import app.blocks.BlockPlacement
import app.catalog2.CatalogUiData
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.urls.CarouselPayload
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.Block as PlaylistBlock
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import explorer.viewitem.CatalogReplayChannelViewItem
import explorer.viewitem.NestedGridItem

class CatalogContentLoader(private val viewModel: CatalogViewModel, private val appConfig: AppConfig) {
    suspend fun showCatalog(result: ApiResult, isUserConnected: Boolean, bookmarks: List<String>) {
        val highlightId = viewModel.highlightId
        val replayId = viewModel.replayId
        val uiState = viewModel.mutableUiState
        // Stored before anything is emitted, so a bookmark toggle started from the new items
        // already sees this connection state when it chooses between saving and sending the user
        // to sign up.
        viewModel.isUserConnected = isUserConnected
        val queryType = viewModel.getCatalogQueryType()
        // A result that is neither ApiError nor AppConfigSuccess matches no branch and emits
        // nothing.
        when (result) {
            is ApiError -> {
                val message = viewModel.resourcesProvider.getString(R.string.error_internet)
                val errors = listOf(viewModel.catalogErrorUiMapper { viewModel.onRefresh() })
                uiState.emit(ErrorState(message, CatalogErrorData(errors)))
            }

            is AppConfigSuccess -> {
                val config = viewModel.appConfig
                // The title is null when the app config has not been loaded and empty when neither
                // id is set; either way the tracked page name becomes "Catalogue " with a trailing
                // space.
                val title = if (config != null) {
                    // The replay id wins over the highlight id, matching the order in
                    // getCatalogQueryType.
                    val id = replayId ?: highlightId
                    if (id != null) viewModel.getCatalogTitleUseCase(config, id, viewModel.getCatalogQueryType()) else ""
                } else {
                    null
                }
                viewModel.pianoTracking.trackPage(
                    AnalyticsParam(AnalyticsKeys.PAGE_NAME, "Catalogue ${title ?: ""}"),
                    AnalyticsParam(AnalyticsKeys.PAGE_SECTION, "Plateformes")
                )

                val catalogUiMapper = viewModel.catalogUiMapper
                val blocks = result.data as List<PlaylistBlock>
                val adsTag = viewModel.getBackdoorAdsUseCase()
                // Same precedence as above; this id is handed to the block mapper and also keys
                // the replay header.
                val id = replayId ?: highlightId
                val items = run {
                        val mutableItems = catalogUiMapper.homeBlocksMapper.mapBlocks(
                            appConfig,
                            blocks,
                            -1,
                            viewModel,
                            adsTag ?: "",
                            isUserConnected,
                            bookmarks,
                            BlockPlacement.Home,
                            id
                        ).toMutableList()
                        // A replay catalog starts with a header listing the replay's channels
                        if (queryType == CarouselPayload.REPLAY && id != null) {
                            val replay = catalogUiMapper.getCatalogReplayForIdUseCase(id, appConfig)
                            if (replay != null) {
                                val replayTitle = catalogUiMapper.resourcesProvider.getString(R.string.catalog_replay_channels, replay.name)
                                val channels = ArrayList<Any>()
                                // Channels the finder cannot resolve are dropped, so the header
                                // may list fewer channels than replay.channels, or none at all.
                                for (channelId in replay.channels) {
                                    val channel = catalogUiMapper.channelFinder(appConfig, channelId)
                                    val channelItem = if (channel != null) {
                                        // The HD logo is preferred and the standard one is used
                                        // when it is null; a null URL from the builder leaves an
                                        // empty logo URL.
                                        val logoUrl = catalogUiMapper.buildImageUrlWithCdnUseCase(
                                            appConfig,
                                            channel.logoHD ?: channel.logoSTD
                                        ) ?: ""
                                        CatalogReplayChannelViewItem(channel.id, channel.name, logoUrl)
                                    } else {
                                        null
                                    }
                                    if (channelItem != null) {
                                        channels.add(channelItem)
                                    }
                                }
                                // Inserted at index 0 so the header sits above every mapped block;
                                // it is still added, with an empty list, when no channel resolved.
                                mutableItems.add(0, NestedGridItem(id, replayTitle, channels))
                            }
                        }
                        mutableItems
                }
                uiState.emit(DataWrapper(CatalogUiData(items)))
            }
        }
    }
}
