/*
 * Reads one day's TV grid through the cache. A grid that is found is wrapped in a success result,
 * and anything else becomes an error result with code 5.
 */
package app.tvgrid2

import app.cache.TvGridCache
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import util.date.DateUtils
import java.time.LocalDateTime

class TvGridCacheReader (private val tvGridCache: TvGridCache) : suspend (LocalDateTime, Int?) -> ApiResult {

    suspend fun readTvGridAll(date: LocalDateTime, page: Int?): ApiResult {
        // param : date to store
        val dateWithoutTime = DateUtils.truncateToDay(date)
        val tvGridAll = tvGridCache.readOrFetchTvGridAllForDate(dateWithoutTime, page)

        // A null from the cache does not match TvGridAll and falls into the else branch.
        return when (tvGridAll) {
            is TvGridAll -> {
                AppConfigSuccess(tvGridAll)
            }

            else -> {
                ApiError(5, "tvGridAll is null")
            }
        }

    }

    override suspend fun invoke(date: LocalDateTime, page: Int?): ApiResult = readTvGridAll(date, page)

}
