/*
 * Loads the next page of episodes on a program detail screen. invoke dispatches on the current
 * episode list: a SeasonSelection is paged within its selected season by season id, and an
 * EpisodeListItem is paged by program id. Both paths fetch page current + 1, map the episodes with
 * the AppConfig and put the new page in front of the episodes already shown. Once the fetched page
 * number reaches the maximum, the list becomes a non-paged full type. Errors, empty pages and
 * lists that are already full return the input wrapper, so the call changes nothing.
 */
package app.detail.program

import app.coroutines.EpisodeServersLoader
import app.coroutines.ServerListLoader
import app.detail.DetailProgramUiData
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.model.view.EpisodeListItem
import app.model.view.FullEpisodeList
import app.model.view.FullEpisodeListWrapper
import app.model.view.PagedEpisodeSource
import app.model.view.PagedEpisodes
import app.model.view.SeasonSelection
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import detail.DetailProgramEpisode

/**
 * Called as a suspend function with the wrapped view state and the config result; the wrapper's
 * data must be a DetailProgramUiData.
 */
class FollowingEpisodeListLoader(
    private val getFollowingPageEpisodeListWithSeasonUseCase: EpisodeServersLoader,
    private val getFollowingPageEpisodeListWithoutSeasonUseCase: ServerListLoader,
    private val detailProgramEpisodeViewItemMapper: DetailProgramEpisodeMapper
) : suspend (DataWrapper<*>, AppConfigSuccess) -> DataWrapper<*> {
    override suspend fun invoke(programDetailViewStateResult: DataWrapper<*>, appConfigResult: AppConfigSuccess
    ): DataWrapper<*> {
        val updatedResult = programDetailViewStateResult
        val data = updatedResult.data as DetailProgramUiData

        // Any other episode list shape cannot be paged and passes through unchanged.
        return when(data.episodeListViewItem) {
            is SeasonSelection -> {
                mapFollowingWithSeason(updatedResult, appConfigResult, data.episodeListViewItem)
            }
            is EpisodeListItem -> {
                mapFollowingWithoutSeason(updatedResult, appConfigResult, data.episodeListViewItem)

            }
            else -> updatedResult
        }

    }

    /**
     * Only a PagedEpisodeSource triggers a fetch; FullEpisodeList and every other list type return
     * the wrapper unchanged through early returns.
     */
    suspend fun mapFollowingWithoutSeason(
        programDetailViewStateResult: DataWrapper<*>,
        appConfigResult: AppConfigSuccess,
        episodeList: EpisodeListItem
    ): DataWrapper<*> {
        val updatedResult = programDetailViewStateResult

        val episodeListWithoutSeason: EpisodeListItem =
            when(episodeList) {

                is FullEpisodeList -> {
                    // do nothing
                    return updatedResult
                }
                is PagedEpisodeSource -> {

                    // replace current last page with following one
                    // and prepend its episodes to the episode list
                    val nextPageNumber = episodeList.currentPageNumber + 1

                    // The program id comes from the detail program in the current state, so this
                    // path needs no season.
                    val programId = (updatedResult.data as DetailProgramUiData).detailProgram.programId

                    val listWithoutSeason = getFollowingPageEpisodeListWithoutSeasonUseCase
                        .fetchServers(programId, nextPageNumber)

                    when(listWithoutSeason) {
                        is ApiError -> {
                            // On a failed fetch currentPageNumber is kept, so the next call asks
                            // for the same page again.
                            return updatedResult
                        }
                        is AppConfigSuccess -> {
                            val replacePageModel = listWithoutSeason
                            // An empty page leaves the list paged at its current page number
                            // instead of treating it as the last page.
                            if ((replacePageModel.data as List<*>).isEmpty()) {
                                return updatedResult
                            }
                            @Suppress("UNCHECKED_CAST")
                            val ll = (replacePageModel.data as List<DetailProgramEpisode>).map {
                                detailProgramEpisodeViewItemMapper.mapEpisode(
                                    appConfig = appConfigResult.data as AppConfig,
                                    origin = it
                                )
                            }

                            // Tests the page number after the increment. With current 2 and max
                            // 3, page 3 is fetched and the list becomes FullEpisodeList.
                            if (nextPageNumber < episodeList.maxPageNumber) {
                                // Example: current 1 and max 3 give nextPageNumber 2, which is
                                // below 3, so the list stays paged at page 2 with the new episodes
                                // in front.
                                PagedEpisodeSource(
                                    currentPageNumber = nextPageNumber,
                                    maxPageNumber = episodeList.maxPageNumber,
                                    episodeList = ll + episodeList.episodeList

                                )
                            } else {
                                // The combined list, new episodes first, is copied into an
                                // ArrayList and no longer carries page numbers, so later calls for
                                // it return early.
                                FullEpisodeList(
                                    ArrayList(ll + episodeList.episodeList)
                                )
                            }
                        }
                    }

                }
                // Any other list has no next page.
                else -> return updatedResult
            }


        // Reached only after a successful non-empty fetch; the copied state replaces just the
        // episode list.
        return DataWrapper(
            (updatedResult.data as DetailProgramUiData).copy(episodeListViewItem = episodeListWithoutSeason)
        )
    }

    /**
     * Pages within the selected season. Only a PagedEpisodes state fetches; a full or Empty season
     * returns the wrapper unchanged.
     */
    suspend fun mapFollowingWithSeason(programDetailViewStateResult: DataWrapper<*>, appConfigResult: AppConfigSuccess, seasonEpisodeList: SeasonSelection
    ): DataWrapper<*> {
        val selectedSeason = seasonEpisodeList.seasonSelected

        val updatedResult = programDetailViewStateResult

        return when(selectedSeason.stateEpisodeList) {

            is PagedEpisodes -> {
                val nextPageNumber = selectedSeason.stateEpisodeList.currentPageNumber + 1

                // The request uses the selected season's id, so each season keeps its own page
                // count.
                val listWithSeason =
                    getFollowingPageEpisodeListWithSeasonUseCase.fetchServers(
                        selectedSeason.id,
                        nextPageNumber
                    )
                when (listWithSeason) {
                    is ApiError -> {
                        // A failed fetch keeps the season at its current page, so it can be
                        // retried.
                        updatedResult
                    }
                    is AppConfigSuccess -> {
                        val replacePageModel = listWithSeason
                        if ((replacePageModel.data as List<*>).isEmpty()) {
                            return updatedResult
                        }
                        @Suppress("UNCHECKED_CAST")
                            val ll = (replacePageModel.data as List<DetailProgramEpisode>).map {
                            detailProgramEpisodeViewItemMapper.mapEpisode(
                                appConfig = appConfigResult.data as AppConfig,
                                origin = it
                            )
                        }

                        // Same threshold as the no-season path: with current 2 and max 3, page 3
                        // is fetched and the season becomes FullEpisodeListWrapper.
                        val newListWithSeason =
                            if (nextPageNumber < selectedSeason.stateEpisodeList.maxPageNumber) {
                                PagedEpisodes(
                                    currentPageNumber = nextPageNumber,
                                    maxPageNumber = selectedSeason.stateEpisodeList.maxPageNumber,
                                    episodeList = ll + selectedSeason.stateEpisodeList.episodeList

                                )
                            } else {
                                FullEpisodeListWrapper(
                                    ll + selectedSeason.stateEpisodeList.episodeList
                                )
                            }

                        DataWrapper(
                            (updatedResult.data as DetailProgramUiData).copy(episodeListViewItem = SeasonSelection(
                                seasonSelected = selectedSeason.withStateEpisodeList(
                                    stateEpisodeList = newListWithSeason
                                ),
                                seasonList = seasonEpisodeList.seasonList.toMutableList()
                                    .apply {
                                        // The list entry equal to the selected season before the
                                        // fetch gets the same new state, so seasonSelected and its
                                        // entry in seasonList match.
                                        replaceAll { season ->
                                            if (season == seasonEpisodeList.seasonSelected) season.withStateEpisodeList(
                                                stateEpisodeList = newListWithSeason
                                            )
                                            else season
                                        }
                                    }
                            ))

                        )
                    }
                }
            }


            else -> updatedResult
        }
    }

}
