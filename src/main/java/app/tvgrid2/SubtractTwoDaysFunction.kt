/*
 * Shifts a date-time back by two days, keeping its time of day.
 */
package app.tvgrid2

import java.time.LocalDateTime

class SubtractTwoDaysFunction : (LocalDateTime) -> LocalDateTime {

    override operator fun invoke(localDateTime: LocalDateTime): LocalDateTime {
        return localDateTime.minusDays(2)
    }

}
