/*
 * Joins a highlighted program's season label, episode label and subtitle into one line, in that
 * order. Each part is optional. With all three, the line reads season, space, episode, " | ",
 * subtitle. With none, it is an empty string.
 */
package app.explorer.actions

import android.text.SpannableStringBuilder
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.common.Part
import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.ldf.tele7.domain.model.explorer.ExplorerProgram

class SeasonEpisodeTitleMapper(
  private val resourcesProvider: ResourcesProvider,
) : (ContentHighlighted) -> String {

  override fun invoke(contentHighlighted: ContentHighlighted): String {
    return SpannableStringBuilder().apply {
      // get season and episode infos if not empty
      val program: ExplorerProgram? = contentHighlighted.program

      // Only the first SeasonPart counts. A null program or parts list adds no season label.
      val season: Part.SeasonPart? = program?.parts?.find { it is Part.SeasonPart } as? Part.SeasonPart
      season?.let {
        append(resourcesProvider.getString(R.string.header_catchup_season, season.count()))
      }

      val episode: Part.EpisodePart? = program?.parts?.find { it is Part.EpisodePart } as? Part.EpisodePart
      episode?.let {
        if (season != null) append(" ")
        append(resourcesProvider.getString(R.string.header_catchup_episode, episode.count()))
      }

      // separator
      if (!isBlank() && program?.subTitle != null && !program.subTitle.isNullOrBlank()) {
        append(" | ")
      }

      program?.subTitle?.let { append(it) }
    }.toString()
  }
}
