/*
 * Builds the main information block from a program in a single stateless call. Season and episode
 * labels come from localized strings, and the format, genre and year are joined into plain text
 * wrapped without inline content.
 */
package app.detail.program

import androidx.compose.ui.text.AnnotatedString
import app.model.view.MainInformationViewItem
import app.text.AnnotatedStringWithInlineContent
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import detail.DetailProgram
import detail.DetailProgramSeasonNumber
import detail.DetailProgramEpisodeNumber
import resources.ResourcesProvider

/**
 * The detail's main information: season and episode ("S2 E3"), title, the editorial rating, the
 * format, genre and year on one line, and whether a broadcast or a platform shows the program.
 */
class DetailProgramInfoMapper(
    private val resourcesProvider: ResourcesProvider,
) {
    fun map(appConfig: AppConfig, detailProgram: DetailProgram, isUserConnected: Boolean): MainInformationViewItem {
        // Only the first season part counts. A program without one gets a null label and shows
        // just the episode label, if any.
        val season = detailProgram.parts.filterIsInstance<DetailProgramSeasonNumber>().firstOrNull()
            ?.let { resourcesProvider.getString(R.string.season_number, *arrayOf(it.value)) }
        val episode = detailProgram.parts.filterIsInstance<DetailProgramEpisodeNumber>().firstOrNull()
            ?.let { resourcesProvider.getString(R.string.episode_number, *arrayOf(it.value)) }
        // Null values drop out before joining. For example, format "Série", no genre and year 2021
        // give "Série · 2021", and with all three missing the text is empty.
        val common = listOfNotNull(detailProgram.format, detailProgram.genre, detailProgram.yearOfProduction?.toString())
            .joinToString(" \u00b7 ")
        // The two labels are joined with no separator and trimmed, and the result is null when
        // nothing remains. Where to watch is shown for any broadcast or any non-null catalog
        // entry.
        return MainInformationViewItem(
            episodeInfo = listOfNotNull(season, episode).joinToString("").trim().takeIf { it.isNotEmpty() },
            title = detailProgram.title,
            editorialRating = detailProgram.les7Rating,
            commonInformation = AnnotatedStringWithInlineContent(AnnotatedString(common), emptyMap<String, Any>()),
            hasWhereToWatch = detailProgram.broadcastList.isNotEmpty() || detailProgram.catalogList.any { it != null },
        )
    }
}
