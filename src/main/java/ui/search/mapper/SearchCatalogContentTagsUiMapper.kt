/*
 * Turns a search catalog entry into its tag line: the subtitle as it is, or an empty string when
 * the subtitle is blank.
 */
package ui.search.mapper

import android.text.SpannableStringBuilder
import com.ldf.tele7.domain.model.search.SearchCatalogContent

class SearchCatalogContentTagsUiMapper :
    (SearchCatalogContent) -> String {
    override operator fun invoke(content: SearchCatalogContent): String = searchCatalogContent(content)

    fun searchCatalogContent(searchCatalogContent: SearchCatalogContent): String {
        val subtitle = searchCatalogContent.subtitle
        val tags = SpannableStringBuilder()

        // Text is only appended when the subtitle is not blank.
        if (!subtitle.isBlank()) {
            tags.append(subtitle)
        }

        // toString returns plain text, so the caller gets no spans from the builder.
        return tags.toString()
    }
}
