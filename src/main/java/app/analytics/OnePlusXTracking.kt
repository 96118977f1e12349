package app.analytics

import java.text.Normalizer

/**
 * Puts the values of OnePlusX events in the form its segments compare: lower case, accents
 * dropped, each run of blanks one underscore. A null value is sent as an empty string.
 */
class OnePlusXTracking {
    fun formatString(value: Any?): String {
        val text = Normalizer.normalize(value?.toString().orEmpty().trim(), Normalizer.Form.NFD)
        return text.replace(DIACRITICS, "").lowercase().replace(BLANKS, "_")
    }

    private companion object {
        val DIACRITICS = Regex("\\p{Mn}+")
        val BLANKS = Regex("\\s+")
    }
}
