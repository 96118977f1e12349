package app.cache

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import java.time.LocalDateTime

/**
 * The TV grids held in memory, one per day, keyed by the day's start (the time truncated to the
 * day). The graph holds one instance, shared by the grid's use cases that read and write it.
 */
class TvGridCache {
    var tvGridAllByDates: HashMap<LocalDateTime, TvGridAll> = HashMap()

    /**
     * The grid kept for the day [date], with every page merged into it so far, or null when the
     * day was never loaded. [page] is the slot the screen asks for; a kept day answers for all of
     * its pages.
     */
    fun readOrFetchTvGridAllForDate(date: LocalDateTime, page: Int?): TvGridAll? = tvGridAllByDates[date]
}
