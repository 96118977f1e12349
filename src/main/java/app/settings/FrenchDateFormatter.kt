/*
 * Formats a Date as text using a pattern read from string resources and the France locale, so
 * month and day names come out in French.
 */
package app.settings

import resources.ResourcesProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FrenchDateFormatter(private val resourcesProvider: ResourcesProvider) :
    Function1<Date, String> {
    fun formatDate(date: Date): String {
        val frenchPattern = resourcesProvider.getString(com.ldf.tele7.R.string.replay_online_date_pattern)
        val frenchLocale = Locale.FRANCE
        return SimpleDateFormat(frenchPattern, frenchLocale).format(date)
    }

    override operator fun invoke(date: Date): String = formatDate(date)
}
