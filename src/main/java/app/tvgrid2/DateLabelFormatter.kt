/*
 * Builds the day label shown for a grid date. It returns the localized "today" string when the
 * date falls on the current day, and otherwise renders the date with a pattern taken from
 * resources.
 */
package app.tvgrid2

import android.text.format.DateUtils
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateLabelFormatter (private val resourcesProvider: ResourcesProvider) : (LocalDateTime) -> String {

    fun formatDateLabel(date: LocalDateTime): String {
        val dateLabel: String
        // The date-time is converted to epoch milliseconds first, because the Android helper only
        // accepts a millisecond timestamp and compares it with the device's current day.
        val isToday: Boolean = DateUtils.isToday(util.date.DateUtils.toEpochMilli(date))
        if (isToday) {
            dateLabel = resourcesProvider.getString(R.string.date_today)
        } else {
            val datePattern: String = resourcesProvider.getString(R.string.date_pattern, Locale.FRANCE)
            // ofPattern with Locale.FRANCE uses French month and day names whatever the device locale.
            val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(datePattern, Locale.FRANCE)
            dateLabel = dateFormatter.format(date)
        }
        return dateLabel
    }

    override fun invoke(date: LocalDateTime): String = formatDateLabel(date)

}
