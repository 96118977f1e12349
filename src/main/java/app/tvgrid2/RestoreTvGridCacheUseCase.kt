/*
 * Fills the TV grid cache from grids keyed by date and reports whether anything was cached. A null
 * or empty argument falls back to the grids stored on the device. Each Date key is converted to a
 * LocalDateTime before the whole map is handed to the cache setter.
 */
package app.tvgrid2

import util.date.DateUtils
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import java.time.LocalDateTime
import java.util.Date
import java.util.LinkedHashMap

class RestoreTvGridCacheUseCase(
    private val setTvGridAllWithDatesInCacheUseCase: SetTvGridAllWithDatesInCacheUseCase,
    private val getStoredTvGridAllUseCase: StoredTvGridAllReader,
) : (Map<Date, TvGridAll>?) -> Boolean {
    override operator fun invoke(tvGridsByDates: Map<Date, TvGridAll>?): Boolean {
        var tvGridsByDates: Map<Date, TvGridAll>? = tvGridsByDates
        if (tvGridsByDates == null || tvGridsByDates.isEmpty()) {
            tvGridsByDates = getStoredTvGridAllUseCase()?.data
        }
        if (tvGridsByDates != null && tvGridsByDates.isNotEmpty()) {
            // The LinkedHashMap keeps the input's entry order; if two dates convert to the same
            // LocalDateTime, the later grid wins.
            val presetTvGridAllForDates = tvGridsByDates.entries.associateTo(
                LinkedHashMap<LocalDateTime, TvGridAll>()
            ) { (date, tvGridAll) -> DateUtils.toLocalDateTime(date.time) to tvGridAll }
            setTvGridAllWithDatesInCacheUseCase(presetTvGridAllForDates)
            return true
        }
        return false
    }
}
