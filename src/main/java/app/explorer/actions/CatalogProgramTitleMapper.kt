/*
 * Builds a one-line label for a catalog program: the season text, then the episode text, then " |
 * " and the program subtitle. The season and episode numbers come from the first matching parts in
 * the program's part list. The class can also be called as a function, which goes straight to
 * buildTitle.
 */
package app.explorer.actions

import android.text.SpannableStringBuilder
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.common.Part
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram

class CatalogProgramTitleMapper(
    private val resourcesProvider: ResourcesProvider
) : (ContentCatalogProgram) -> String {

    fun buildTitle(contentCatalogProgram: ContentCatalogProgram): String {
        val program = contentCatalogProgram.programSubtitle
        val title = SpannableStringBuilder()
        // Records whether season text was written, so the episode text gets a leading space only
        // when something comes before it.
        var seasonAppended = false
        // A null part list, or one with no SeasonPart, skips the season text. Only the first
        // SeasonPart counts.
        contentCatalogProgram.parts?.firstOrNull { it is Part.SeasonPart }?.let {
            title.append(
                resourcesProvider.getFormattedString(
                    R.string.season_number,
                    it.count()
                ).also { seasonAppended = true })
        }
        contentCatalogProgram.parts?.firstOrNull { it is Part.EpisodePart }?.let {
            if (seasonAppended) title.append(" ")
            title.append(
                resourcesProvider.getFormattedString(
                    R.string.episode_number,
                    it.count()
                )
            )
        }
        // The separator goes in only when both sides have text. With season 2, episode 5 and
        // subtitle "Pilot", the result is "<season 2> <episode 5> | Pilot". With no parts, the
        // result is just "Pilot".
        if (!title.isBlank() && program != null && !program.isBlank()) {
            title.append(" | ")
        }
        // A non-blank subtitle is appended after the separator. A blank one is appended with no
        // separator. A null one leaves the season and episode text as it is.
        return program?.let {
            title.append(it)
        }?.toString() ?: title.toString()
    }

    override fun invoke(contentCatalogProgram: ContentCatalogProgram): String = buildTitle(contentCatalogProgram)
}
