/*
 * Checks that the finder picks, from a list of broadcasts, the one on air at a given local time.
 * The start and end hours are built in the system zone.
 */
package app.settings2

import app.settings.BroadcastOnAirChecker
import app.settings.CurrentBroadcastFinder
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

class CurrentBroadcastFinderTest {
    /**
     * Converts the hour in the system default zone, so the Dates in the grid and the LocalDateTime
     * passed to find denote the same moments on this machine.
     */
    private fun at(hour: Int): Date = Date.from(LocalDateTime.of(2026, 12, 17, hour, 0).atZone(ZoneId.systemDefault()).toInstant())

    private fun broadcast(id: String, from: Int, to: Int?) =
        TvGridBroadcast(at(from), to?.let(::at), null, id, null, null, null, null, null, null, id)

    @Test
    fun findsTheBroadcastOnAirAtTheGivenTime() {
        val find = CurrentBroadcastFinder(BroadcastOnAirChecker())
        val grid = listOf(broadcast("news", 20, 21), broadcast("film", 21, 23), broadcast("open", 21, null))

        // At 22:00 only "film" (21 to 23) covers the time, since "news" ended at 21.
        assertEquals("film", find(grid, LocalDateTime.of(2026, 12, 17, 22, 0))?.id)
        // The end bound is exclusive, and a broadcast without an end is never on air.
        assertNull(find(grid, LocalDateTime.of(2026, 12, 17, 23, 0)))
    }
}
