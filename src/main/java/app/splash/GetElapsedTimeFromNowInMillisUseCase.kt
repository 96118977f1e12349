/*
 * Returns the milliseconds from startMillis to the current zoned date-time. The result is negative
 * when startMillis lies in the future.
 */
package app.splash

import util.date.DateUtils

class GetElapsedTimeFromNowInMillisUseCase : (Long) -> Long {
    override operator fun invoke(startMillis: Long): Long {
        return DateUtils.getCurrentZonedLocaleDateTime().let { DateUtils.toEpochMillis(it) - startMillis }
    }
}
