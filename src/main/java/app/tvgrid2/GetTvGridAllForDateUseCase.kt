package app.tvgrid2

import app.errors.ApiError
import app.errors.ApiResult
import app.settings.NetworkConnectedSupplier
import java.time.LocalDateTime

class GetTvGridAllForDateUseCase(
    private val getRemoteTvGridAllUseCase: RemoteTvGridAllUseCase,
    private val getCachedTvGridAllForDateUseCase: TvGridCacheReader,
    private val isNetworkConnectedUseCase: NetworkConnectedSupplier
) : suspend (LocalDateTime, Int) -> ApiResult {

    override suspend operator fun invoke(
        dateTime: LocalDateTime,
        currentLoadedSlot: Int
    ): ApiResult {
        return getTvGridAllWithFallback(dateTime, currentLoadedSlot)
    }

    /**
     * Fetch the tv grid from the network, or read it from the cache
     * when offline or when the first slots fail to load
     */
    private suspend fun getTvGridAllWithFallback(dateTime: LocalDateTime, currentLoadedSlot: Int): ApiResult {
        // Offline, the remote use case is never called and the cached result is returned as is,
        // including an error.
        return if (!isNetworkConnectedUseCase()) {
            // Offline: read the cached data
            getCachedTvGridAllForDateUseCase.readTvGridAll(dateTime, currentLoadedSlot)

        } else {
            // Slots above 1 pass remote errors through, so a failed page is not replaced with
            // cached data. Slots 1 or below, including 0 and negatives, fall back.
            if (currentLoadedSlot > 1) {
                // Later slots: return the remote result as is
                getRemoteTvGridAllUseCase(dateTime, currentLoadedSlot)
            } else {
                // First slots: fall back to the cached data on error
                when(val remoteTvGridAllResult = getRemoteTvGridAllUseCase(dateTime, currentLoadedSlot)) {
                    is ApiError -> getCachedTvGridAllForDateUseCase.readTvGridAll(dateTime, currentLoadedSlot)
                    else -> remoteTvGridAllResult
                }
            }
        }
    }
}
