/*
 * Formats a date for the airing-date parameter of the grid API, using a pattern from resources
 * with French locale conventions.
 */
package app.tvgrid2

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TvGridDateFormatter(private val resourcesProvider: ResourcesProvider) : (Date?) -> String {

    fun formatDate(date: Date?): String {
        // A null date falls back to the current moment.
        val dateNonNull: Date = date ?: Date()
        val simpleDateFormat = SimpleDateFormat(resourcesProvider.getString(R.string.front_api_airing_date_format), Locale.FRANCE)
        return simpleDateFormat.format(dateNonNull)
    }

    override fun invoke(date: Date?): String = formatDate(date)

}
