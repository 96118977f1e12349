/*
 * Produces a flow of TV grid fetch states. Invoking the use case returns a cold flow whose body is
 * handed to TvGridFetchFlowBuilder, which calls back into the two fetch methods here.
 * fetchRemoteTvGridState asks the remote source for the grid from the current time and maps the
 * answer to a state. fetchTvGridAll runs that remote step, then loads the offline grid into the
 * cache.
 */
package app.tvgrid2

import app.errors.ApiError
import app.errors.AppConfigSuccess as ApiSuccess
import util.date.DateUtils
import app.fetchstate.Failure
import app.fetchstate.Loading
import app.fetchstate.Online
import app.fetchstate.Success
import app.settings.NetworkConnectedSupplier
import app.settings.SameDayChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetTvGridAllUseCase(
    val lastFetchOfflineTvGridAllUseCase: TvGridLastFetchOfflineProvider,
    val setLocallyStoredTvGridAllInCacheUseCase: RestoreTvGridCacheUseCase,
    val getRemoteTvGridAllUseCase: RemoteTvGridAllUseCase,
    val fetchOfflineTvGridUseCase: TvGridAllFetcher,
    val isNetworkConnectedUseCase: NetworkConnectedSupplier,
    val isSameDayUseCase: SameDayChecker,
) : suspend () -> Flow<Any> {
    override suspend fun invoke(): Flow<Any> {
        return flow { TvGridFetchFlowBuilder(this@GetTvGridAllUseCase).build(this) }
    }

    suspend fun fetchTvGridAll(): Any {
        // The state returned by the remote step is not used here; only the cache restore decides
        // between Success and Failure.
        fetchRemoteTvGridState()
        return if (setLocallyStoredTvGridAllInCacheUseCase(fetchOfflineTvGridUseCase())) {
            Success
        } else {
            Failure
        }
    }

    suspend fun fetchRemoteTvGridState(): Any {
        val getRemote = getRemoteTvGridAllUseCase(DateUtils.getCurrentZonedLocaleDateTime(), 1)
        // An API error while the network is connected yields Failure; while offline it yields
        // Loading.
        return when (getRemote) {
            is ApiError -> if (isNetworkConnectedUseCase()) Failure else Loading
            is ApiSuccess -> Online
        }
    }
}
