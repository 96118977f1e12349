package app.detail

import app.model.view.MissTheStartViewItem
import app.navigation2.CachedUiState
import com.ldf.tele7.ui.DataWrapper
import detail.DetailProgram
import detail.DetailProgramInfoKey
import java.time.LocalDateTime

/**
 * Builds the whole detail screen state from one DetailProgram and publishes it in a single
 * assignment at the end.
 */
class ProgramDetailLoader(
    private val viewModel: DetailProgramViewModel,
) {
    /**
     * Only whether cachedUiState is null is used: it sets isAddedToFavorite.
     */
    suspend operator fun invoke(detailProgram: DetailProgram, cachedUiState: CachedUiState?) {
        val uiState = viewModel.uiState
        val detailProgramUiDataMapper = viewModel.detailProgramUiDataMapper
        val appConfig = viewModel.appConfig
        val isUserConnected = viewModel.isUserConnectedUseCase()
        val broadcastIdString = viewModel.broadcastId

        // A null backdoor result becomes an empty string, so both createAdUiData calls always get
        // a non-null value.
        val backdoorAds = viewModel.getBackdoorAdsUseCase.isMediaAdsBackdoorEnabled() ?: ""

        // Resolved once and shared by header, additionalInformation and mainBroadcastOfDetail, so
        // all three refer to the same broadcast.
        val mainBroadcastOfDetail =
            detailProgramUiDataMapper.getBroadcastByIdAndFallBackOnNearestOrFirstUseCase.invoke(
                detailProgram,
                broadcastIdString,
            )

        val updatedUiData =
            DetailProgramUiData(
                programTitle = detailProgram.programTitle,
                header =
                    detailProgramUiDataMapper.headerUIDataMapper.mapHeader(
                        appConfig,
                        mainBroadcastOfDetail,
                        detailProgram,
                    ),
                mainInformation =
                    detailProgramUiDataMapper.mainInformationUIDataMapper.map(
                        appConfig,
                        detailProgram,
                        isUserConnected,
                    ),
                synopsis = detailProgramUiDataMapper.synopsisUIDataMapper.map(detailProgram),
                adUiData =
                    detailProgramUiDataMapper.createAdUiData(
                        "/00000000/example.app/contenus/pave1",
                        detailProgram,
                        backdoorAds,
                    ),
                detail =
                    when {
                        // Seasons win: a program with both seasons and an episode list uses the
                        // season mapper, and one with neither gets a null detail.
                        detailProgram.seasonList.isNotEmpty() -> {
                            detailProgramUiDataMapper.episodeListWithSeasonUIDataMapper.map(
                                appConfig,
                                detailProgram,
                            )
                        }

                        detailProgram.episodeList != null ->
                            detailProgramUiDataMapper.episodeListWithoutSeasonUIDataMapper.map(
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
                    detailProgram.programSlots[DetailProgramInfoKey.IfYouMissStart]
                        ?.let { MissTheStartViewItem(it) },
                casting = detailProgramUiDataMapper.castingViewItemMapper.map(detailProgram),
                detailViewItem =
                    detailProgramUiDataMapper.detailViewItemMapper.map(
                        detailProgram,
                    ),
                adUiData2 =
                    detailProgramUiDataMapper.createAdUiData(
                        "/00000000/example.app/contenus/pave2",
                        detailProgram,
                        backdoorAds,
                    ),
                additionalInformation =
                    detailProgramUiDataMapper.additionalInformationViewItemMapper.map(
                        detailProgram,
                        mainBroadcastOfDetail,
                    ),
                whereToWatch =
                    detailProgramUiDataMapper.whereToWatchViewModelMapper.map(
                        appConfig,
                        detailProgram,
                    ),
                outbrain =
                    detailProgramUiDataMapper.outbrainUiMapper.map(
                        0,
                        0,
                        detailProgram.url ?: "",
                        "MB_8",
                    ),
                detailProgram = detailProgram,
                mainBroadcastOfDetail = mainBroadcastOfDetail,
                hasAiringsInTheFuture =
                    detailProgram.broadcastList.any {
                        // Compared with the device clock once, at load time. A broadcast that
                        // starts while the screen is open still counts as future.
                        it.airingDate.isAfter(LocalDateTime.now())
                    },
                // a stored entry means the program is already a favorite
                isAddedToFavorite = cachedUiState != null,
            )
        // One assignment, so observers never see a partly built state.
        uiState.value = DataWrapper(updatedUiData)
    }
}
