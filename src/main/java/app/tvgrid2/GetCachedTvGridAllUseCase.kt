/*
 * Returns the TvGridAll stored in the shared cache map under the exact date key, or null when none
 * is there.
 */
package app.tvgrid2

import app.cache.TvGridCache
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import java.time.LocalDateTime

class GetCachedTvGridAllUseCase(
    private val tvGridCache: TvGridCache
) : (LocalDateTime) -> TvGridAll? {

    override operator fun invoke(date: LocalDateTime): TvGridAll? {
        return tvGridCache.tvGridAllByDates[date]
    }
}
