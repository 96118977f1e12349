/*
 * Selects a season on a program detail screen and, when that season's episodes are not loaded yet,
 * fetches them by season id, maps each one with the AppConfig and stores the result back into the
 * view state. The input wrapper must hold a DetailProgramUiData; its episode list is read and a
 * copied state is returned in a new DataWrapper. A load error and an empty result both leave the
 * season holding an Empty state with a localized message. Only a SeasonSelection episode list is
 * handled; any other shape returns the input wrapper as it is.
 */
package app.detail.program

import app.coroutines.EpisodeListLoader
import app.detail.DetailProgramUiData
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.model.view.Empty
import app.model.view.FullEpisodeListWrapper
import app.model.view.Season
import app.model.view.SeasonSelection
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import detail.DetailProgramEpisode

/**
 * Implements a suspend function type, so an instance can be called like a lambda with the current
 * state, the config result and the picked season.
 */
class EpisodeListWithSeasonLoader(
    private val getEpisodeListForSeasonUseCase: EpisodeListLoader,
    private val detailProgramEpisodeViewItemMapper: DetailProgramEpisodeMapper,
    private val resourcesProvider: ResourcesProvider
) : suspend (DataWrapper<*>, AppConfigSuccess, Season) -> DataWrapper<*>
{
    override suspend fun invoke(
        programDetailViewStateResult: DataWrapper<*>,
        appConfigResult: AppConfigSuccess,
        listWithSeasonUiData: Season
    ): DataWrapper<*>
    {
        val updatedResult = programDetailViewStateResult
        // Unchecked cast: a wrapper whose data is not a DetailProgramUiData throws
        // ClassCastException here.
        val previousContentViewState = updatedResult.data as DetailProgramUiData
        when(val episodeList = previousContentViewState.episodeListViewItem) {
            is SeasonSelection -> {

                //if content is already loaded, only select the season
                if(listWithSeasonUiData.stateEpisodeList is FullEpisodeListWrapper) return DataWrapper(previousContentViewState.copy(episodeListViewItem = episodeList.withSeasonSelected(listWithSeasonUiData)))

                // Reached for any state other than FullEpisodeListWrapper, including an earlier
                // Empty error, so picking that season again retries the load.
                val selectedSeasonId = listWithSeasonUiData.id

                val episodeListResult = getEpisodeListForSeasonUseCase.loadEpisodes(selectedSeasonId)
                return when(episodeListResult) {
                    is ApiError -> {
                        // On failure the season is stored with an Empty state carrying the error
                        // text; only the selection is updated, not the season list.
                        val errorMessage = resourcesProvider.getString(R.string.error_loading
                    )
                        val previousViewState = updatedResult.data as DetailProgramUiData
                        DataWrapper(previousViewState.copy(episodeListViewItem = episodeList.withSeasonSelected(
                            listWithSeasonUiData.withStateEpisodeList(
                                stateEpisodeList = Empty(errorMessage)
                            )
                        )))
                    }
                    is AppConfigSuccess -> {
                        // The cast is unchecked, so a wrong element type only fails when the
                        // mapper reads an element.
                        @Suppress("UNCHECKED_CAST")
                        val episodeItemsList = episodeListResult.data as List<DetailProgramEpisode>
                            if (episodeItemsList.isEmpty()) {
                                // An empty season is handled like an error but with the no-result
                                // message, so the UI shows text instead of an empty list.
                                val errorMessage = resourcesProvider.getString(R.string.no_result
                            )
                                val previousViewState = updatedResult.data as DetailProgramUiData
                                DataWrapper(previousViewState.copy(episodeListViewItem = episodeList.withSeasonSelected(
                                    listWithSeasonUiData.withStateEpisodeList(
                                        stateEpisodeList = Empty(errorMessage)
                                    )
                                )))
                            } else {
                                val programDetailEpisodeUiDataList =
                                    episodeItemsList.map {
                                        // Every episode is mapped with the AppConfig from the
                                        // config result passed in, not with anything from the
                                        // episode result.
                                        detailProgramEpisodeViewItemMapper.mapEpisode(
                                            appConfig = appConfigResult.data as AppConfig,
                                            origin = it
                                        )
                                    }

                                // update view state with last replaced season and episodes
                                val newViewState = previousContentViewState.copy(
                                    episodeListViewItem = SeasonSelection(
                                        seasonSelected = listWithSeasonUiData.withStateEpisodeList(
                                            stateEpisodeList = FullEpisodeListWrapper(programDetailEpisodeUiDataList)
                                        ),
                                        seasonList = episodeList.seasonList.toMutableList().apply {
                                            // Entries are matched by equality with the season as
                                            // passed in, before loading. With seasons [S1, S2] and
                                            // S2 picked, the list becomes [S1, S2 with its
                                            // episodes]; if no entry is equal, the list is
                                            // unchanged and only seasonSelected carries the
                                            // episodes.
                                            replaceAll { season ->
                                                if (season == listWithSeasonUiData) {
                                                    listWithSeasonUiData.withStateEpisodeList(
                                                        stateEpisodeList = FullEpisodeListWrapper(
                                                            programDetailEpisodeUiDataList
                                                        )
                                                    )
                                                } else season
                                            }
                                        }
                                    )
                                )
                                DataWrapper(newViewState)
                            }
                        }
                    }
                }
            else -> return updatedResult
            }
    }
}
