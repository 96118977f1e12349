package app.explorer.mapping2

import android.text.format.DateUtils
import app.resources.ResourcesProvider
import util.toEpochMillis
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.ldf.tele7.R

/**
 * Classe single-responsabilité : Formate la date selon qu'elle est celle d'aujourd'hui ou non, avec ou sans l'année.
 */
class DateLabelFormatter(private val resourcesProvider : ResourcesProvider)
    : ((LocalDateTime, Boolean) -> String){
    internal fun formatDate(date: LocalDateTime, shouldUseYearFormat: Boolean): String {
        // DateUtils.isToday uses the device's current date and time zone, so the same date changes
        // label after midnight.
        val isToday = DateUtils.isToday(date.toEpochMillis())
        // Si la date est celle d'aujourd'hui, on utilise le format du jour.
        if (isToday) {
            // Today takes precedence over shouldUseYearFormat. Each pattern is a string resource
            // fed to DateTimeFormatter.ofPattern; an invalid pattern throws
            // IllegalArgumentException.
            val pattern = resourcesProvider.getFormattedString(R.string.app_today_label, Locale.FRANCE)
            return date.format(DateTimeFormatter.ofPattern(pattern))
        }
        // Format avec l'année si demandé.
        if (shouldUseYearFormat) {
            val pattern = resourcesProvider.getFormattedString(R.string.explorer_date_year_format, Locale.FRANCE)
            return date.format(DateTimeFormatter.ofPattern(pattern))
        }

        val pattern = resourcesProvider.getFormattedString(R.string.explorer_date_format, Locale.FRANCE)
        return date.format(DateTimeFormatter.ofPattern(pattern))
    }
    override fun invoke(date: LocalDateTime, shouldUseYearFormat: Boolean): String = formatDate(date, shouldUseYearFormat)
}
