/*
 * Restyles a TextView's ordinal suffixes as half-size superscripts by rebuilding its text in the
 * builder passed to the constructor, so each call replaces whatever that builder held before.
 */
package app.tvgrid

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.widget.TextView
import java.util.regex.Pattern

class OrdinalSuperscriptFormatter(val spannable: SpannableStringBuilder) {

    /**
     * Formats ordinal suffixes (e.g., "1er", "2nd") with superscript styling.
     * @param view The TextView to which the formatted text will be applied.
     */
    fun applyOrdinalSuperscripts(view: TextView) {
        val originalText = view.text
        val matcher = ordinalPattern.matcher(originalText)

        // The builder is cleared first because it outlives each call; without this the new text
        // would be appended to the last one.
        spannable.clear()
        spannable.append(originalText)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            val superscriptSpan = SuperscriptSpan()
            val sizeSpan = RelativeSizeSpan(0.5f)

            spannable.setSpan(superscriptSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        view.text = spannable
    }

    companion object {
        /**
         * The lookbehind needs one to ten digits right before the suffix, and only the suffix is
         * matched, so in "12ème" just "ème" is styled.
         */
        val ordinalPattern: Pattern = Pattern.compile("(?<=\\b\\d{1,10})(er|ère|nd|nde|ème)(?=\\b)")
    }
}
