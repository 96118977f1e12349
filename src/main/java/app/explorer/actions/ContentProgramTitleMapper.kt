/*
 * Builds a label for a content program in the same way as the catalog version. The season text,
 * episode text and " | " subtitle are all read from the nested program. When that program is null,
 * the part list is never read, and the result is the empty string.
 */
package app.explorer.actions

import android.text.SpannableStringBuilder
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.common.Part
import com.ldf.tele7.domain.model.explorer.ContentProgram

class ContentProgramTitleMapper(
    private val resourcesProvider: ResourcesProvider
) : (ContentProgram) -> String {

    fun buildTitle(contentProgram: ContentProgram): String {
        val title = SpannableStringBuilder()
        // Set when season text is written, so the episode text is preceded by a space only after a
        // season.
        var seasonAppended = false
        // Here the part list is read directly and is not treated as nullable. Only the nested
        // program may be missing.
        contentProgram.program?.let { catalogProgram ->
            catalogProgram.parts.firstOrNull { it is Part.SeasonPart }?.let {
                title.append(
                    resourcesProvider.getFormattedString(
                        R.string.season_number,
                        it.count()
                    ).also { seasonAppended = true })
            }
            catalogProgram.parts.firstOrNull { it is Part.EpisodePart }?.let {
                if (seasonAppended) title.append(" ")
                title.append(
                    resourcesProvider.getFormattedString(
                        R.string.episode_number,
                        it.count()
                    )
                )
            }
        }
        // Adds " | " only when season or episode text already exists and the subtitle is
        // non-blank. A subtitle alone is returned without a separator.
        if (!title.isBlank() && contentProgram.program?.subTitle != null && !contentProgram.program.subTitle.isBlank()) {
            title.append(" | ")
        }
        // A null program or a null subtitle returns just the season and episode text, which is
        // possibly empty.
        return contentProgram.program?.subTitle?.let {
            title.append(it)
        }?.toString() ?: title.toString()
    }

    override fun invoke(contentProgram: ContentProgram): String = buildTitle(contentProgram)
}
