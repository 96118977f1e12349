/*
 * Exercises the grid's in-memory helpers on a small two-channel grid. The helpers are the
 * time-slot selector, the genre and rating filters, the genre sheet's selection flags, a
 * broadcast's progress and the once-a-day reload check.
 */
package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel
import com.ldf.tele7.domain.model.tvgrid.TvGridProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import state.SubNavNow
import state.SubNavFirstPart
import tvgrid.TvGridGenderFilterMapper
import java.time.LocalDateTime
import java.util.Date

class TvGridFiltersTest {

    /**
     * Builds a broadcast whose program carries the given format and les7 value. Start and end are
     * epoch milliseconds, a null end stays null, and the program's other strings are derived from
     * the id.
     */
    private fun broadcast(id: String, format: String?, les7: Int? = null, start: Long = 0L, end: Long? = null) =
        TvGridBroadcast(Date(start), end?.let { Date(it) }, null, id, null, null, null, null,
            TvGridProgram(format, null, "p$id", null, null, les7, "/p$id", null, null, null), null, "t$id")

    /**
     * The first channel has a film with a les7 value and a series without one. The second channel
     * has a single magazine without one. Each filter below therefore keeps exactly one broadcast.
     */
    private val grid = TvGridAll(
        listOf(
            TvGridChannel(listOf(broadcast("1", "Film", les7 = 3), broadcast("2", "Série")), 1, "tf1", null, "TF1"),
            TvGridChannel(listOf(broadcast("3", "Magazine")), 2, "fr2", null, "France 2"),
        ),
        "grid",
    )

    @Test
    fun timeSlotPicksNowInTheAfternoonAndFirstPartOtherwise() {
        val selector = TvGridSubNavSelector()
        assertEquals(SubNavNow, selector(LocalDateTime.of(2024, 5, 1, 14, 0)))
        assertEquals(SubNavFirstPart, selector(LocalDateTime.of(2024, 5, 1, 18, 0)))
        assertEquals(SubNavFirstPart, selector(LocalDateTime.of(2024, 5, 1, 9, 0)))
    }

    @Test
    fun genreFilterKeepsMatchingBroadcastsAndDropsEmptyChannels() {
        // Here the lower-case film matches the format Film. The second channel, left without
        // broadcasts, is dropped.
        val filtered = BroadcastFormatFilter(grid, listOf("film"))
        assertEquals(listOf("tf1"), filtered.channels.map { it.id })
        assertEquals(listOf("1"), filtered.channels.single().broadcasts.map { it.id })
        // An empty genre list returns the very same grid object, not a copy.
        assertSame(grid, BroadcastFormatFilter(grid, emptyList()))
    }

    @Test
    fun notesFilterKeepsRatedBroadcasts() {
        val filtered = BroadcastProgramFilter(grid)
        // Only broadcast 1 has a les7 value, so it alone survives.
        assertEquals(listOf("1"), filtered.channels.flatMap { it.broadcasts }.map { it.id })
    }

    @Test
    fun genreSheetMarksSelectedGenres() {
        val filters = TvGridGenderFilterMapper(listOf("Film", "Série"), listOf("Série")).genderFilters
        // Selection follows membership in the second list: Film is absent from it and Série is
        // present.
        assertEquals(listOf(false, true), filters.map { it.selected })
    }

    @Test
    fun progressIsTheShareOfTimeLeft() {
        val now = System.currentTimeMillis()
        // The broadcast started thirty minutes ago and ends in thirty, so half its time is left.
        // The range 49..50 absorbs the milliseconds between reading now and the call.
        val onAir = broadcast("4", null, start = now - 30 * 60_000L, end = now + 30 * 60_000L)
        assertTrue(BroadcastProgressUseCase(onAir, true)!! in 49..50)
        // With false as its second argument, the use case returns null instead of a share.
        assertEquals(null, BroadcastProgressUseCase(onAir, false))
    }

    @Test
    fun anAutomaticReloadWaitsForAnotherDay() {
        val now = System.currentTimeMillis()
        // A reload stamp of now is refused, and a stamp one full day old is accepted.
        assertFalse(CanReloadTvGridDataUseCase().canReload(now))
        assertTrue(CanReloadTvGridDataUseCase().canReload(now - 24 * 3_600_000L))
    }
}
