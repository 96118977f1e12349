/*
 * Builds the metadata line of a program search result by joining the formatted duration, the genre
 * or format, and the production year with " | ".
 */
package ui.search.mapper

import android.text.SpannableStringBuilder
import app.settings.Duration
import app.settings.TimeLabelFormatter
import search.content.SearchProgramContent

class SearchProgramTagUiMapper(
    private val durationFormatUseCase: TimeLabelFormatter
) : (SearchProgramContent) -> String {
    override operator fun invoke(searchProgramContent: SearchProgramContent): String = formatMetadata(searchProgramContent)

    fun formatMetadata(searchProgramContent: SearchProgramContent): String {
        val yearOfProduction = searchProgramContent.yearOfProduction
        val programFormat = searchProgramContent.format
        val format = SpannableStringBuilder()

        if (searchProgramContent.duration != null) {
            format.append(durationFormatUseCase(Duration(searchProgramContent.duration!!)))
        }

        when {
            // Only one of gender and format is shown: a non-null gender wins even when a format is
            // set, and a blank format is skipped.
            searchProgramContent.gender != null -> {
                if (format.isNotEmpty()) format.append(" | ")
                format.append(searchProgramContent.gender!!)
            }

            programFormat?.isNotBlank() == true -> {
                if (format.isNotEmpty()) format.append(" | ")
                format.append(programFormat)
            }
        }

        // The year is added only after some other text, so a program with nothing but a year gives
        // an empty line. With duration, gender "Drame" and a year, the line is the formatted
        // duration, then " | Drame | " and the year.
        if (!format.isBlank() && yearOfProduction != null) {
            if (format.isNotEmpty()) format.append(" | ")
            format.append(yearOfProduction.toString())
        }

        return format.toString()
    }
}
