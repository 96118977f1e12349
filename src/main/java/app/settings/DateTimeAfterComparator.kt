/*
 * Returns true only when the first date-time is strictly later than the second.
 */
package app.settings

import java.time.LocalDateTime

class DateTimeAfterComparator : Function2<LocalDateTime, LocalDateTime, Boolean> {
    override operator fun invoke(selectedDateTime: LocalDateTime, nextDateTime: LocalDateTime): Boolean =
        selectedDateTime.isAfter(nextDateTime)
}
