/*
 * Builds the full detail screen state for one program and wraps it in a single DataWrapper. The
 * connection status, the ad backdoor flag and the main broadcast are each read once and then
 * shared by several sections, and every other section comes from its own mapper on the view model.
 */
package app.detail

import app.model.view.MissTheStartViewItem
import com.ldf.tele7.ui.DataWrapper
import detail.DetailProgram
import detail.DetailProgramInfoKey
import java.time.LocalDateTime

class ProgramDetailLoader(
    private val viewModel: DetailProgramViewModel,
) {
    /**
     * Only whether cachedUiState (the program's bookmark) is null is used: it sets isBookmarked.
     */
    suspend operator fun invoke(detailProgram: DetailProgram, cachedUiState: Any?): DataWrapper<DetailProgramUiData> {
        val detailProgramUiDataMapper = viewModel.detailProgramUiDataMapper
        val appConfig = viewModel.appConfig
        // Read once, so mainInfo and noticeT7 get the same connection status.
        val isUserConnected = viewModel.isUserConnectedUseCase.hasCurrentUser()
        val broadcastIdString = viewModel.broadcastId

        // A null flag becomes an empty string, and both ad banners get the same value.
        val backdoorAds = viewModel.getBackdoorAdsUseCase.isMediaAdsBackdoorEnabled() ?: ""

        // Resolved once from broadcastId and reused by the header, the additional information
        // section and the returned state.
        val mainBroadcastOfDetail =
            detailProgramUiDataMapper.getBroadcastByIdAndFallBackOnNearestOrFirstUseCase.invoke(
                detailProgram,
                broadcastIdString,
            )

        // The outbrain data gets an empty string when the program has no url, and missTheStart
        // stays null when the overload map has no IfYouMissStart entry.
        val updatedUiData =
            DetailProgramUiData(
                title = detailProgram.programTitle,
                header =
                    detailProgramUiDataMapper.headerUIDataMapper.mapHeader(
                        appConfig,
                        mainBroadcastOfDetail,
                        detailProgram,
                    ),
                mainInfo =
                    detailProgramUiDataMapper.mainInformationUIDataMapper.map(
                        appConfig,
                        detailProgram,
                        isUserConnected,
                    ),
                synopsis = detailProgramUiDataMapper.synopsisUIDataMapper.map(detailProgram),
                firstBanner =
                    detailProgramUiDataMapper.createAdUiData(
                        "/00000000/example.app/contenus/pave1",
                        detailProgram,
                        backdoorAds,
                    ),
                episodeListViewItem =
                    when {
                        // Seasons come first: a program with both seasons and an episode list uses
                        // the season mapper, and one with neither gets a null episodeListViewItem.
                        detailProgram.seasonList.isNotEmpty() -> {
                            detailProgramUiDataMapper.episodeListWithSeasonUIDataMapper(
                                appConfig,
                                detailProgram,
                            )
                        }

                        // Reached only when seasonList is empty.
                        detailProgram.episodeList != null ->
                            detailProgramUiDataMapper.episodeListWithoutSeasonUIDataMapper(
                                appConfig,
                                detailProgram,
                            )

                        else -> null
                    },
                noticeT7 =
                    detailProgramUiDataMapper.noticeT7ViewItemMapper.map(
                        isUserConnected,
                        detailProgram,
                    ),
                missTheStart =
                    detailProgram.overload[DetailProgramInfoKey.IfYouMissStart]
                        ?.let { MissTheStartViewItem(it) },
                casting = detailProgramUiDataMapper.castingViewItemMapper(detailProgram),
                detail =
                    detailProgramUiDataMapper.detailViewItemMapper(
                        detailProgram,
                    ),
                secondBanner =
                    detailProgramUiDataMapper.createAdUiData(
                        "/00000000/example.app/contenus/pave2",
                        detailProgram,
                        backdoorAds,
                    ),
                additionalInformationViewItem =
                    detailProgramUiDataMapper.additionalInformationViewItemMapper(
                        detailProgram,
                        mainBroadcastOfDetail,
                    ),
                whereToWatch =
                    detailProgramUiDataMapper.whereToWatchViewModelMapper(
                        appConfig,
                        detailProgram,
                    ),
                outbrainUiData =
                    detailProgramUiDataMapper.outbrainUiMapper.map(
                        0,
                        0,
                        detailProgram.url ?: "",
                        "MB_8",
                    ),
                detailProgram = detailProgram,
                mainBroadcastOfDetail = mainBroadcastOfDetail,
                needCalendarEvent =
                    detailProgram.broadcastList.any {
                        // The broadcast must be strictly later than the current local time, so one
                        // airing right now does not count, and an empty broadcastList gives false.
                        it.airingDate.isAfter(LocalDateTime.now())
                    },
                // a stored entry means the program is already a favorite
                isBookmarked = cachedUiState != null,
            )
        // One value, so observers never see a partly built state.
        return DataWrapper(updatedUiData)
    }
}
