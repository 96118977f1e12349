/*
 * Downloads the TV grid for a window of days around today and maps each server response to the
 * domain model. Successful days are kept, keyed by the day's date at midnight. Failed days are
 * only logged, so the result may have gaps. When at least one day succeeds, the fetch time is
 * saved first and the whole map is then handed to local storage. When every request fails, nothing
 * is saved and an empty map is returned.
 */
package app.tvgrid2

import app.account3.TvGridContext
import app.config.DebugLog
import app.tvgrid.mapper.TvGridAllMapper
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.network.model.tvgrid.TvGridAllServer
import net.client.ErrorResult
import net.client.SuccessResult
import util.date.DateUtils
import java.time.LocalDateTime
import java.util.Date

class TvGridAllFetcher (
    private val tvGridRepository: TvGridContext,
    private val storeLocallyTvGridAllUseCase: SaveTvGridAllLocallyUseCase,
    private val setLastFetchOfflineTvGridAllUseCase: LastFetchOfflineTimeSaver,
    private val tvGridAllDomainMapper: TvGridAllMapper
) : suspend () -> Map<Date, TvGridAll> {

    suspend fun fetchTvGridAll(): Map<Date, TvGridAll> {

        val fetchedTvGrids: MutableMap<Date, TvGridAll> = mutableMapOf<Date, TvGridAll>()

        val currentDateTimeToFetch: LocalDateTime = DateUtils.getCurrentZonedLocaleDateTime()

        val datesToFetch: MutableList<LocalDateTime> = mutableListOf<LocalDateTime>()
        // One day before current date
        datesToFetch.add(currentDateTimeToFetch.minusDays(1))
        // Example: with today D, the list ends up as D-1, D to D+5, and D again. After sorting, D
        // is fetched twice and the second result overwrites the first under the same key.
        for (i in 0..5) {
            datesToFetch.add(currentDateTimeToFetch.plusDays(i.toLong()))
        }
        datesToFetch.add(currentDateTimeToFetch)


        for (dateTimeToFetch in datesToFetch.sortedBy { it }) {
            val date = DateUtils.toDate(dateTimeToFetch)
            // Only page 1 of each day is requested.
            val result = tvGridRepository.fetchTvGrid(date, 1)
            when (result) {
                is ErrorResult -> {
                    DebugLog.log("------ tvGridServer error", dateTimeToFetch.toString() + " " + result.code + ", " + result.reason)
                }

                is SuccessResult<*> -> {
                    val tvGridAllServer = result.value as TvGridAllServer
                    val tvGridAll = tvGridAllDomainMapper(tvGridAllServer)
                    // param : date to store
                    val dateWithoutTime = DateUtils.truncateToDay(dateTimeToFetch)
                    fetchedTvGrids[DateUtils.toDate(dateWithoutTime)] = tvGridAll
                }
            }

        }

        // Returning early skips saving the fetch time, so the recorded time only moves forward
        // when some data was actually stored.
        if (fetchedTvGrids.isEmpty()) {
            return fetchedTvGrids
        }

        val now = DateUtils.getCurrentZonedLocaleDateTime()
        // First save the time
        setLastFetchOfflineTvGridAllUseCase(now)
        // then store it locally
        storeLocallyTvGridAllUseCase(fetchedTvGrids)

        return fetchedTvGrids

    }

    override suspend fun invoke(): Map<Date, TvGridAll> = fetchTvGridAll()

}
