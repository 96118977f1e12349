/*
 * Formats a timestamp as a minute count when it is under an hour old, and otherwise as a date
 * using a pattern string from resources.
 */
package app.article.content

import app.resources.ResourcesProvider
import app.util.now
import app.util.toEpochSecond
import com.ldf.tele7.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeAgoFormatter(private val resourcesProvider: ResourcesProvider) : (LocalDateTime) -> String {
    override fun invoke(date: LocalDateTime): String {
        // Minutes are truncated, so 119 seconds ago gives 1. A future date gives a negative count,
        // which also falls into the under-60 branch.
        val diff = TimeUnit.SECONDS.toMinutes(now().toEpochSecond() - date.toEpochSecond())

        return when {
            diff < 60L -> {
                val minutes = diff.toInt()
                resourcesProvider.getQuantityString(R.plurals.minute, minutes, minutes)
            }
            else -> date.format(DateTimeFormatter.ofPattern(resourcesProvider.getString(R.string.days_format, Locale.FRANCE)))
        }
    }
}
