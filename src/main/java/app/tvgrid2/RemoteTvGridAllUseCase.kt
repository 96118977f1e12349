/*
 * Fetches one slot of the TV grid for a date from the repository, running on the repository's
 * dispatcher. A server error becomes an ApiError. A success is mapped to a domain TvGridAll and
 * merged into what is already cached for that day. The merged grid is written back under the same
 * day-truncated key and returned, so successive slot loads for one day accumulate channels.
 */
package app.tvgrid2

import app.account3.TvGridContext
import app.account3.TvGridFetchCoroutine
import app.config.DebugLog
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.tvgrid.mapper.TvGridAllMapper
import util.date.DateUtils
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.network.model.tvgrid.TvGridAllServer
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.SuccessResult
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

class RemoteTvGridAllUseCase(
    private val tvGridRepository: TvGridContext,

    // Map TvGridAllServer to TvGridAll
    private val tvGridAllDomainMapper: TvGridAllMapper,

    // Cache of the results per date
    private val setTvGridAllWithDateInCacheUseCase: TvGridCacheWriter,
    private val getTvGridAllWithDateFromCacheUseCase: GetCachedTvGridAllUseCase
) : suspend (LocalDateTime, Int?) -> ApiResult {
    override suspend operator fun invoke(dateTime: LocalDateTime, currentLoadedSlot: Int?): ApiResult {
        return fetchTvGridAll(dateTime, currentLoadedSlot)
    }

    private suspend fun fetchTvGridAll(
        dateTime: LocalDateTime,
        currentLoadedSlot: Int?
    ): ApiResult {
        // The local date-time is read as Europe/Paris time before becoming a java.util.Date, so
        // the instant sent does not depend on the device's time zone.
        val date = Date.from(dateTime.atZone(ZoneId.of("Europe/Paris")).toInstant())

        return when (val tvGridServer = withContext(
            tvGridRepository.dispatcher,
            TvGridFetchCoroutine(tvGridRepository, date, currentLoadedSlot)
        )
        ) {
            // Error message
            is ErrorResult -> {
                val errorMsg = tvGridServer.reason
                val errorCode = tvGridServer.code
                // Errors are only logged and converted here; the cache is neither read nor written
                // on this path.
                DebugLog.log(
                    message = "------ tvGridServer error",
                    data = "$errorCode, $errorMsg"
                )

                // Return the message of the error server
                ApiError(
                    code = errorCode,
                    reason = errorMsg.orEmpty()
                )
            }

            // Data successful
            is SuccessResult<*> -> {
                DebugLog.log(
                    message = "------ tvGridServer success",
                    data = "${tvGridServer.value}"
                )
                /**
                 * Translate Server data to Domain model
                 */
                val domainTvGridAll: TvGridAll = tvGridAllDomainMapper(tvGridServer.value as TvGridAllServer)

                /**
                 * Build the TvGridAll cache key from the search date
                 */
                val cacheKey = DateUtils.truncateToDay(dateTime)

                /**
                 * Merge with any existing cached data for this key
                 * when it belongs to the same TvGridAll.
                 */
                val existingData = getTvGridAllWithDateFromCacheUseCase(cacheKey)

                // Merging happens only when the cached grid has the same id; otherwise the new
                // grid replaces it. Cached channels keep their order and win over duplicates by
                // id: for example, cached [A, B] plus new [B, C] gives [A, B, C] with the cached
                // B.
                val mergedTvGridAll = if (existingData != null && existingData.id == domainTvGridAll.id) {
                    val mergedChannels = (existingData.channels + domainTvGridAll.channels)
                        .distinctBy { it.id }

                    // Every other field comes from the cached copy, but totalPages is taken from
                    // the latest response.
                    existingData.copy(channels = mergedChannels, totalPages = domainTvGridAll.totalPages)
                } else {
                    domainTvGridAll
                }

                // Cache the merged TvGridAll
                setTvGridAllWithDateInCacheUseCase(mergedTvGridAll, cacheKey)

                AppConfigSuccess(data = mergedTvGridAll)
            }
        }
    }
}
