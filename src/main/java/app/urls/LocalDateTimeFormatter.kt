/*
 * Turns an optional date-time into display text. A pattern read from resources formats the value,
 * and that text is placed into R.string.date_format. A null date returns the schedule_unknow_day
 * string instead.
 */
package app.urls

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class LocalDateTimeFormatter(
    private val resourcesProvider: ResourcesProvider
) : (LocalDateTime?) -> String {
    override operator fun invoke(dateTime: LocalDateTime?): String {
        return dateTime?.let {
            resourcesProvider.getFormattedString(R.string.date_format,
                DateTimeFormatter.ofPattern(
                    resourcesProvider.getFormattedString(R.string.date_pattern, Locale.FRANCE)
                ).format(it)
            )
        } ?: resourcesProvider.getString(R.string.schedule_unknow_day)
    }

}
