/*
 * Turns one combined emission, made of the grid result, the bookmarked program ids and a flag that
 * gates ratings and details, into the UI state set on viewModel.uiState. It reads the app config,
 * filter date, selected sub-nav, active filters and ads extras from the view model.
 * TvGridUiMapperImpl formats each row. Without an app config, both lists get retry items. An
 * ApiError becomes the mapper's error state. A successful result yields two lists that share the
 * header arguments and the same footer object: a linear list and a per-channel grid. Any other
 * result becomes a generic ErrorState.
 */
package app.tvgrid

import ad.data.ApsInfo
import ad.data.HubvisorInfo
import app.mapper.TvGridUiMapperImpl
import app.model.label.ChannelsLabel
import app.catalog3.ImageOrientation
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.tvgrid.viewitem.AdItem
import app.tvgrid.viewitem.ChannelHeader
import app.tvgrid.viewitem.ChannelViewItem
import app.tvgrid.viewitem.DividerItem
import app.tvgrid.viewitem.DividerViewItem
import app.tvgrid.viewitem.EmptyItem
import app.tvgrid.viewitem.EmptyViewItem
import app.tvgrid.viewitem.TopBlankItem
import app.tvgrid.viewitem.LoadMoreItem
import app.tvgrid.viewitem.TvGridDefaultProgramViewItem
import app.tvgrid.viewitem.TvGridPrimeProgramViewItem
import app.tvgrid.viewitem.TvGridSimpleViewItem
import app.ui.common.isBookmarked
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase
import state.SubNavNow
import state.NoAppConfig
import state.TvGridLists
import tvgrid.TvGridBroadcastClickAction

class TvGridItemsBuilder(
    private val viewModel: TvGridViewModel
) : suspend (ApiResult, List<String>, Boolean) -> Unit {

    /**
     * Runs each time any flow in AppConfigLoader's combine emits, so the whole state is rebuilt
     * from scratch on every change and nothing is carried over between calls.
     */
    override suspend fun invoke(tvGridAllState: ApiResult, bookmarks: List<String>, showDetails: Boolean) {
        val uiState = viewModel.uiState
        val mapper = viewModel.tvGridUiMapper as TvGridUiMapperImpl
        // Any config state other than AppConfigSuccess gives null here, which selects the retry
        // branch below.
        val appConfig = (viewModel.appConfigState as? AppConfigSuccess)?.data as AppConfig?
        val date = viewModel.filterDate
        val selectedTvGridSubNav = viewModel.subNavSelected
        val filtersActive = viewModel.selectedFiltersFlow.value
        // Computed once, so the linear list and the grid agree on whether a LoadMoreItem is shown.
        val showLoadMore = viewModel.needsReload(tvGridAllState)
        val adsExtra = viewModel.getBackdoorAdsUseCase()

        val resourcesProvider = mapper.resourcesProvider
        val state: UiBase
        if (appConfig == null) {
            val message = resourcesProvider.getString(R.string.error_happened)
            // Each list gets its own retry item with the same message, and every retry calls
            // reload(true).
            val tvGridViewItems = listOf(mapper.retryItem(message, { viewModel.reload(true) }, true))
            val tvGridAllDayViewItem = listOf(mapper.retryItem(message, { viewModel.reload(true) }, true))
            state = ErrorState(message, NoAppConfig(tvGridViewItems, tvGridAllDayViewItem))
        } else {
            val slots = appConfig.gridFilter
            val isError = tvGridAllState is ApiError
            val error = if (isError) tvGridAllState as ApiError else null
            val code = error?.code
            // Code 1664 and any other ApiError both end in the same mapError call with the error's
            // reason.
            if (code != null && code == 1664) {
                state = mapper.mapError(viewModel, error!!.reason)
            } else if (isError) {
                state = mapper.mapError(viewModel, error!!.reason)
            } else if (tvGridAllState is AppConfigSuccess) {
                // A successful grid result also arrives as AppConfigSuccess, and its data is cast
                // to TvGridAll.
                val tvGridAll = tvGridAllState.data as TvGridAll
                val items = ArrayList<Any?>()
                // Linear list order: add-channels item, header, separator, channel rows or empty
                // message, optional load-more.
                items.add(TopBlankItem)
                // Any sub-nav other than SubNavNow is passed to the header as not showing all
                // channels.
                val isNotAllChannels = selectedTvGridSubNav !is SubNavNow
                items.add(mapper.header(slots, viewModel, isNotAllChannels, showDetails))
                items.add(EmptyItem)
                // The empty-filters message appears only when filters are on and no channel came
                // back. With no filters and no channels, the linear list simply has no channel
                // rows.
                if (filtersActive.isNotEmpty() && tvGridAll.channels.isEmpty()) {
                    val message = resourcesProvider.getString(R.string.tvgrid_empty_filters)
                    items.add(EmptyViewItem(message))
                } else {
                    val channels = tvGridAll.channels
                    val channelItems = ArrayList<Any?>()
                    channels.forEachIndexed { index, channel ->
                        val broadcast = channel.broadcasts.firstOrNull()
                        // Only a vertical image with a URL is used. Without one, a null URL and
                        // the Original orientation go to imageUrlBuilder.
                        val image = broadcast?.program?.images?.firstOrNull {
                            it.url != null && it.orientation == ImageOrientation.Vertical
                        }
                        val channelId = channel.id
                        val channelName = mapper.resourcesProvider.getString(R.string.tvgrid_channel_number, channel.canal)
                        val logoUrl = mapper.channelLogoBuilder(appConfig, channel.logoSTD)
                        val startTime = if (broadcast != null) mapper.timeFormatter(broadcast.broadcastAt) else ""
                        val title = broadcast?.title ?: ""
                        val subtitle = broadcast?.subtitle
                        val label = if (broadcast != null) mapper.broadcastLabelBuilder(broadcast) else null
                        val program = broadcast?.program
                        val rating = if (showDetails && program != null) program.les7 else null
                        val imageUrl = mapper.imageUrlBuilder(
                            appConfig,
                            image?.url,
                            image?.orientation ?: ImageOrientation.Original
                        )
                        val progress = if (broadcast != null) {
                            // The second argument is true only while the SubNavNow sub-nav is
                            // selected.
                            mapper.progressCalculator(broadcast, selectedTvGridSubNav == SubNavNow)
                        } else {
                            null
                        }
                        // Broadcasts without a program are shown as not bookmarked. Otherwise the
                        // program id is checked against the ids from the bookmarks flow.
                        val bookmarked = if (program != null) isBookmarked(program.id, bookmarks) else false
                        // The open and bookmark actions wrap the same broadcast and differ only in
                        // their last argument.
                        val openAction = TvGridBroadcastClickAction(broadcast, viewModel, 2)
                        val bookmarkAction = TvGridBroadcastClickAction(broadcast, viewModel, 1)
                        channelItems.add(
                            TvGridSimpleViewItem(
                                channelId, channelName, logoUrl, startTime, title, subtitle, label, rating,
                                bookmarked, imageUrl, progress, showDetails, openAction, bookmarkAction
                            )
                        )
                        // An ad takes the place of the divider after a row. The last channel never
                        // gets a divider, only a possible ad. For example, with three channels and
                        // no ads the list is row, divider, row, divider, row.
                        if (mapper.adPositionResolver.shouldShowAd(index, channels.lastIndex, appConfig)) {
                            val targeting = mapper.adTargeting()
                            val deviceInfo = mapper.deviceInfoProvider(mapper.context)
                            // The first ad of the list is a banner, the following ones are rectangles.
                            val adItem = if (channelItems.filterIsInstance<AdItem>().isEmpty()) {
                                mapper.adItemFactory(
                                    "YOUR_BANNER_AD_UNIT_ID",
                                    arrayOf(AdSize.LARGE_BANNER),
                                    HubvisorInfo("YOUR_BANNER_PLACEMENT_ID", deviceInfo, targeting),
                                    ApsInfo("YOUR_BANNER_FALLBACK_ID", 320, 50),
                                    adsExtra
                                )
                            } else {
                                mapper.adItemFactory(
                                    "YOUR_RECTANGLE_AD_UNIT_ID",
                                    arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID),
                                    HubvisorInfo("YOUR_RECTANGLE_PLACEMENT_ID", deviceInfo, targeting),
                                    ApsInfo("YOUR_RECTANGLE_FALLBACK_ID", 320, 250),
                                    adsExtra
                                )
                            }
                            channelItems.add(adItem)
                        } else if (index < channels.size - 1) {
                            channelItems.add(DividerItem)
                        }
                    }
                    // Channel rows, ads and dividers go in after the separator and before any
                    // load-more item.
                    items.addAll(channelItems)
                }
                if (showLoadMore) {
                    // In the linear list the load-more item follows even the empty-filters
                    // message.
                    items.add(LoadMoreItem)
                }
                // The footer row, which ends both lists: signed in or not, no channel picked (the
                // "my channels" filter on).
                val footer = mapper.footerMapper(viewModel, filtersActive.contains(ChannelsLabel.INSTANCE))
                // This same footer instance is appended to the grid list as well.
                items.add(footer)

                // The grid list reuses the same channels but has no add-channels item or
                // separator.
                val gridChannels = tvGridAll.channels
                val gridResources = mapper.resourcesProvider
                val gridItems = ArrayList<Any?>()
                // The grid header is a fresh object built from the same arguments as the linear
                // list's header.
                gridItems.add(mapper.header(slots, viewModel, isNotAllChannels, showDetails))
                if (filtersActive.isNotEmpty() && gridChannels.isEmpty()) {
                    val message = gridResources.getString(R.string.tvgrid_empty_filters)
                    gridItems.add(EmptyViewItem(message))
                } else {
                    for (channel in gridChannels) {
                        val broadcasts = channel.broadcasts
                        // Whichever broadcast this returns for the filter date, its id decides
                        // which row is marked current and gets the large layout.
                        val currentBroadcast = mapper.currentBroadcastFinder(date, broadcasts)
                        val programItems = ArrayList<Any?>()
                        broadcasts.forEachIndexed { index, broadcast ->
                            val id = broadcast.id
                            val program = broadcast.program
                            val startTime = mapper.timeFormatter(broadcast.broadcastAt)
                            val title = broadcast.title
                            val label = mapper.broadcastLabelBuilder(broadcast)
                            val rating = if (showDetails && program != null) program.les7 else null
                            val clickAction = TvGridBroadcastClickAction(viewModel, broadcast)
                            val image = program?.images?.firstOrNull {
                                it.url != null && it.orientation == ImageOrientation.Horizontal
                            }
                            val currentId = currentBroadcast?.id
                            // Live, prime and current broadcasts get the large layout.
                            val item = if (broadcast.live != true && broadcast.primeTime1 != true && id != currentId) {
                                val broadcastId = broadcast.id
                                // Always false here, because this branch only runs when the id
                                // differs from the current broadcast's id.
                                val isCurrent = broadcastId == currentBroadcast?.id
                                val onAir = mapper.isLive(broadcast)
                                TvGridDefaultProgramViewItem(broadcastId, startTime, rating, title, label, clickAction, onAir, isCurrent)
                            } else {
                                val broadcastId = broadcast.id
                                // Progress is always computed with the second argument true here,
                                // and a null result becomes 0.
                                val progress = mapper.progressCalculator(broadcast, true) ?: 0
                                val imageUrl = mapper.imageUrlBuilder(
                                    appConfig,
                                    image?.url,
                                    image?.orientation ?: ImageOrientation.Original
                                )
                                val isCurrent = id == currentBroadcast?.id
                                val bookmarked = if (program != null) isBookmarked(program.id, bookmarks) else false
                                val onAir = mapper.isLive(broadcast)
                                // The bookmark callback uses the same last argument as the
                                // bookmark action in the linear list.
                                val callback = TvGridBroadcastClickAction(broadcast, viewModel, 1)
                                TvGridPrimeProgramViewItem(
                                    broadcastId, startTime, rating, title, label, clickAction, onAir, isCurrent,
                                    bookmarked, showDetails, callback, progress, imageUrl
                                )
                            }
                            programItems.add(item)
                            if (index != broadcasts.lastIndex) {
                                // Divider ids join the broadcast id and the index, so id "a" at
                                // index 0 gives "a_divider_0". No divider follows the last
                                // broadcast of a channel.
                                programItems.add(DividerViewItem(id + "_divider_" + index))
                            }
                        }
                        val channelName = gridResources.getString(R.string.tvgrid_channel_number, channel.canal)
                        val logoUrl = mapper.channelLogoBuilder(appConfig, channel.logoSTD)
                        val header = ChannelHeader(channel.id, channelName, logoUrl)
                        // Only entries that are ChannelRowCell reach the channel row.
                        // filterIsInstance drops anything else in programItems.
                        gridItems.add(ChannelViewItem(header, programItems.filterIsInstance<app.tvgrid.viewitem.ChannelRowCell>()))
                    }
                    // Unlike the linear list, the grid adds LoadMoreItem only when channels are
                    // listed, not after the empty-filters message.
                    if (showLoadMore) {
                        gridItems.add(LoadMoreItem)
                    }
                }
                gridItems.add(footer)
                // TvGridLists takes the linear list first and the grid list second.
                state = DataWrapper(TvGridLists(items, gridItems))
            } else {
                // Results that are neither an ApiError nor an AppConfigSuccess end here with no
                // payload.
                state = ErrorState("Not handled state", null)
            }
        }
        // The state is set once, after both lists are complete, so observers of uiState never see
        // a partly built list.
        uiState.value = state
    }
}
