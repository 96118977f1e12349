/*
 * Treats two date-times as the same calendar day when year and day-of-year both match, ignoring
 * the time of day.
 */
package app.settings

import java.time.LocalDateTime

class SameDayChecker :
    Function2<LocalDateTime, LocalDateTime, Boolean> {
    override operator fun invoke(dateTime1: LocalDateTime, dateTime2: LocalDateTime): Boolean {
        val isSameYear = dateTime1.year == dateTime2.year
        val isSameDay = dateTime1.dayOfYear == dateTime2.dayOfYear
        return isSameYear && isSameDay
    }
}
