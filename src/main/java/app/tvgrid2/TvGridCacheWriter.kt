/*
 * Puts one grid into the cache's date-keyed map, replacing any grid already held for that exact
 * date.
 */
package app.tvgrid2

import app.cache.TvGridCache
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import java.time.LocalDateTime

class TvGridCacheWriter(private val tvGridCache: TvGridCache) : (TvGridAll, LocalDateTime) -> Unit {
    override operator fun invoke(tvGridAll: TvGridAll, date: LocalDateTime) {
        tvGridCache.tvGridAllByDates[date] = tvGridAll
    }
}
