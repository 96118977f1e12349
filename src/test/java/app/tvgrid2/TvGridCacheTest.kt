/*
 * Writes one grid under a day at midnight, then reads it back two ways: through the reader at a
 * later hour of the same day, and through the cached-grid use case. The reader must answer a day
 * with nothing written with an ApiError whose code is 5.
 */
package app.tvgrid2

import app.cache.TvGridCache
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

class TvGridCacheTest {

    @Test
    fun dayKeptInCacheIsReadAtAnyHourAndAnUncachedDayIsError5() = runBlocking {
        val cache = TvGridCache()
        val grid = TvGridAll(emptyList(), "grid")
        TvGridCacheWriter(cache)(grid, LocalDateTime.of(2024, 5, 1, 0, 0))
        val reader = TvGridCacheReader(cache)

        assertEquals(AppConfigSuccess(grid), reader(LocalDateTime.of(2024, 5, 1, 20, 30), 1))
        assertEquals(grid, GetCachedTvGridAllUseCase(cache)(LocalDateTime.of(2024, 5, 1, 0, 0)))
        assertEquals(5, (reader(LocalDateTime.of(2024, 5, 2, 20, 30), 1) as ApiError).code)
    }
}
