/*
 * Formats a Date with the pattern from the api_date_format string resource under the French
 * locale. A new SimpleDateFormat is made on each call.
 */
package app.account.flow

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter @javax.inject.Inject constructor(private val resourcesProvider: ResourcesProvider) : (Date) -> String {
    fun formatApiDate(date: java.util.Date): kotlin.String {
        return SimpleDateFormat(resourcesProvider.getString(R.string.api_date_format), Locale.FRANCE).format(date)
    }

    fun format(date: Date): String = formatApiDate(date)

    override fun invoke(date: Date): String = formatApiDate(date)
}
