/*
 * Formats a date-time as text, using a pattern read from string resources with Locale.FRANCE. The
 * pattern is fetched and compiled again on every call.
 */
package app.settings

import com.ldf.tele7.R
import resources.ResourcesProvider

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeTextFormatter(
    private val resourcesProvider: ResourcesProvider
) : (LocalDateTime) -> String {

    override fun invoke(date: LocalDateTime): String {
        // ofPattern throws IllegalArgumentException if the resource text is not a valid pattern.
        return DateTimeFormatter
            .ofPattern(
                resourcesProvider.getFormattedString(
                    R.string.re_template_format_date,
                    Locale.FRANCE
                ),
                Locale.FRANCE
            )
            .format(date)
    }
}
