/*
 * Shifts a date-time forward by fourteen days, keeping its time of day.
 */
package app.tvgrid2

import java.time.LocalDateTime

class AddFourteenDaysFunction : (LocalDateTime) -> LocalDateTime {

    override operator fun invoke(localDateTime: LocalDateTime): LocalDateTime {
        return localDateTime.plusDays(14)
    }

}
