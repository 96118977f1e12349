/*
 * Turns a DurationLabel into display text. Duration and DurationValue each fill a different string
 * template with the label. For minutes from 0 to 60 that templated text is returned; otherwise the
 * minutes are treated as time since the epoch and formatted as a date.
 */
package app.settings

import com.ldf.tele7.R
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import resources.ResourcesProvider
import java.util.Date

class TimeLabelFormatter(
    private val timeFormatProgramUseCase: FrenchDateFormatter,
    private val resourcesProvider: ResourcesProvider
) : (DurationLabel) -> String {

    override fun invoke(parameter: DurationLabel): String {
        val now = when (parameter) {
            is Duration -> resourcesProvider.getFormattedString(
                R.string.re_now_si, parameter.label
            )
            is DurationValue -> resourcesProvider.getFormattedString(
                R.string.re_now_programs, parameter.label
            )
        }
        // Up to one hour the label is used; beyond that the minutes are shown as a time
        return if (parameter.minutes in 0..60) now else {
            // Negative minutes also take this branch. Each minute becomes 60 seconds read as UTC,
            // so 90 minutes gives 5400 seconds, which is 01:30 UTC on the epoch day.
            val time = LocalDateTime.ofEpochSecond(parameter.minutes * 60L, 0, ZoneOffset.UTC)
            // The UTC wall-clock time is read again in the system zone, which shifts the instant
            // by the device's offset from UTC.
            val date: Date = Date.from(time.atZone(ZoneId.systemDefault()).toInstant())
            timeFormatProgramUseCase.formatDate(date)
        }
    }
}
