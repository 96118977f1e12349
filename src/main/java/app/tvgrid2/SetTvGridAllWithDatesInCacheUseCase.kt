/*
 * Replaces the cache's whole date-to-grid map with the given map, whereas TvGridCacheWriter sets a
 * single date.
 */
package app.tvgrid2

import app.cache.TvGridCache
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import java.time.LocalDateTime

class SetTvGridAllWithDatesInCacheUseCase(private val tvGridCache: TvGridCache) : (HashMap<LocalDateTime, TvGridAll>) -> Unit {
    override operator fun invoke(tvGridAllByDates: HashMap<LocalDateTime, TvGridAll>) {
        tvGridCache.tvGridAllByDates = tvGridAllByDates;
    }
}
