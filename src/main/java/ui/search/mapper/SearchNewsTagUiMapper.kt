/*
 * Builds the detail line of a news search result from its rubric name and its date, formatted with
 * the injected DateTimeFormatter.
 */
package ui.search.mapper

import android.text.SpannableStringBuilder
import com.ldf.tele7.domain.model.explorer.ContentNews
import java.time.format.DateTimeFormatter

class SearchNewsTagUiMapper(
    private val dateFormatted: DateTimeFormatter
) : (ContentNews) -> String {
    override operator fun invoke(contentNews: ContentNews): String = formatDetails(contentNews)

    fun formatDetails(contentNews: ContentNews): String {
        val details = SpannableStringBuilder()
        contentNews.rubric?.name?.let {
            details.append(it).append("  ")
        }

        (contentNews.updatedAt ?: contentNews.publishedAt)?.format(dateFormatted)?.let {
            details.append(it)
        }

        return details.toString()
    }
}
