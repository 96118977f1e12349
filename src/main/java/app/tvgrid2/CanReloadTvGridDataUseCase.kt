package app.tvgrid2

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Whether the TV grid may reload by itself (on coming back to the screen, see the grid's
 * refreshIfAllowed). The grid is fetched a day at a time and nothing in the code gives a refresh
 * interval, so a reload is allowed once the day of now differs from the day of the last
 * reload.
 */
class CanReloadTvGridDataUseCase {

    fun canReload(lastReloadTime: Long): Boolean = epochDay(System.currentTimeMillis()) != epochDay(lastReloadTime)

    private fun epochDay(epochMillis: Long): Long =
        LocalDate.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault()).toEpochDay()
}
