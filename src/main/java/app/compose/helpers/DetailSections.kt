package app.compose.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.view.AdditionalInformationViewItem
import app.model.view.CastingViewItem
import app.model.view.DetailSection
import app.model.view.DetailViewItem
import app.model.view.Episode
import app.model.view.EpisodeListItem
import app.model.view.EpisodeListProvider
import app.model.view.Empty
import app.model.view.PagedEpisodeSource
import app.model.view.PagedEpisodes
import app.model.view.SeasonSelection
import app.detail.actions.BookmarkActions
import app.detail.actions.DetailProgramActions
import app.detail.actions.EpisodeListActions
import app.model.view.Full
import app.model.view.HeaderViewItem
import app.model.view.LocationProgram
import app.model.view.MainInformationViewItem
import app.model.view.OnlyDirectorTitle
import app.model.view.OnlyIcon
import app.model.view.OnlySynopsis
import app.model.view.People
import app.model.view.ViewItem
import app.model.view.WhereToWatchViewItem
import app.model.view.WithTextRight
import com.ldf.tele7.R
import theme.LocalThemeColors

// The program detail screen's sections, that its compiled-form content calls through the shrunk
// holders (b_2, a_2, g6.b_2, we.a_2, Ec.a_2, Jc.J_2, app.fonts.u0_2, HelperCalls).

@Composable
private fun textColor() = Color(LocalThemeColors.current.contrastHighest.toULong())

/** The style of a section's title. */
fun sectionTitleStyle() = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

@Composable
private fun SectionTitle(text: String) =
    Text(text, color = textColor(), style = sectionTitleStyle(), modifier = Modifier.padding(vertical = 8.dp))

@Composable
private fun Line(text: String?) {
    if (text != null) Text(text, color = textColor())
}

/** The top bar: the back button, the program's title, and its bookmark, share and (with a broadcast to come) calendar buttons. */
@Composable
fun DetailHeader(
    modifier: Modifier, title: String, needCalendarEvent: Boolean, isBookmarked: Boolean, actions: Any?, onClickBack: () -> Unit
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.detail_program_back),
            Modifier.size(48.dp).clickable(onClick = onClickBack).padding(12.dp), tint = textColor()
        )
        Text(title, color = textColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1, modifier = Modifier.weight(1f))
        if (actions is BookmarkActions) {
            Icon(
                if (isBookmarked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                stringResource(if (isBookmarked) R.string.favourite_programs_remove else R.string.detail_program_bookmark_add),
                Modifier.size(48.dp).clickable { actions.onBookmarkClicked(actions.programId) }.padding(12.dp), tint = textColor()
            )
        }
        if (actions is DetailProgramActions) {
            Icon(
                Icons.Filled.Share, stringResource(R.string.partage_emission_global),
                Modifier.size(48.dp).clickable(onClick = actions::onClickShare).padding(12.dp), tint = textColor()
            )
            if (needCalendarEvent) {
                Icon(
                    Icons.Filled.DateRange, stringResource(R.string.detail_program_calendar_add),
                    Modifier.size(48.dp).clickable(onClick = actions::onClickCalendar).padding(12.dp), tint = textColor()
                )
            }
        }
    }
}

/** The legend of the program's picture, the video's play button and the way to the further information. */
@Composable
fun DetailVideoHeader(header: HeaderViewItem, onClickPlayVideo: () -> Unit, onScrollToInformation: () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Line(header.legend)
        if (header.hasVideo) {
            TextButton(onClick = onClickPlayVideo) { Text(stringResource(R.string.detail_program_play_video)) }
        }
        if (header.hasMoreBroadcastAttributes) {
            TextButton(onClick = onScrollToInformation) { Text(stringResource(R.string.detail_program_additional_information_title)) }
        }
    }
}

/** The episode, the title, the rating and the common information; the way to where to watch it. */
@Composable
fun DetailMainInformation(mainInfo: MainInformationViewItem, onClickShowWhereToWatch: () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Line(mainInfo.episodeInfo)
        SectionTitle(mainInfo.title)
        Text(mainInfo.commonInformation.annotatedString, color = textColor())
        if (mainInfo.hasWhereToWatch) {
            TextButton(onClick = onClickShowWhereToWatch) { Text(stringResource(R.string.detail_program_where_to_watch_title)) }
        }
    }
}

/** The synopsis and the director's line, under the section's title. */
@Composable
fun DetailSynopsis(synopsis: DetailSection) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        when (synopsis) {
            is Full -> {
                SectionTitle(stringResource(R.string.detail_program_synopsis))
                Line(synopsis.directorTitle)
                Line(synopsis.synopsis)
            }
            is OnlySynopsis -> {
                SectionTitle(stringResource(R.string.detail_program_synopsis))
                Line(synopsis.synopsis)
            }
            is OnlyDirectorTitle -> Line(synopsis.directorTitle)
        }
    }
}

/**
 * The episodes: their season and episode numbers and their own titles, and the way to the next page;
 * with seasons, the seasons to choose from and the chosen one's episodes.
 */
@Composable
fun DetailEpisodeList(item: ViewItem?, actions: EpisodeListActions) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        when (item) {
            is EpisodeListItem -> EpisodeLines(item.episodeList, item is PagedEpisodeSource, actions)
            is SeasonSelection -> {
                // The chosen season shows at once from the list; the view model loads the episodes of
                // one that has not all of them and then makes it the selected one.
                var chosenId by remember(item.seasonSelected.id) { mutableStateOf(item.seasonSelected.id) }
                Row {
                    item.seasonList.forEach { season ->
                        TextButton(onClick = { chosenId = season.id; actions.refreshDetail(season) }) { Text(season.numberFormatted ?: season.id) }
                    }
                }
                val chosen = item.seasonSelected.takeIf { it.id == chosenId } ?: item.seasonList.firstOrNull { it.id == chosenId } ?: item.seasonSelected
                when (val episodes = chosen.stateEpisodeList) {
                    is EpisodeListProvider -> EpisodeLines(episodes.episodeList, episodes is PagedEpisodes, actions)
                    is Empty -> Line(episodes.message)
                }
            }
        }
    }
}

@Composable
private fun EpisodeLines(episodeList: List<*>, hasMore: Boolean, actions: EpisodeListActions) {
    episodeList.forEach { episode ->
        episode as Episode
        Line(listOfNotNull(episode.seasonEpisodeInfo, episode.subtitle ?: episode.title).joinToString(" · "))
    }
    if (hasMore) {
        TextButton(onClick = actions::loadEpisodes) { Text(stringResource(R.string.detail_program_episodes_more)) }
    }
}

/** The notice kept for members, with the ways to sign up and to log in. */
@Composable
fun DetailNotice(notice: Any?, onClickSignUp: () -> Unit, onClickLogin: () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Line(notice?.toString())
        TextButton(onClick = onClickSignUp) { Text(stringResource(R.string.login_sign_up)) }
        TextButton(onClick = onClickLogin) { Text(stringResource(R.string.login_submit)) }
    }
}

/** The first people of the casting, with the way to the whole list when it has more. */
@Composable
fun DetailCasting(casting: CastingViewItem, onClickSeeMore: () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        SectionTitle(stringResource(R.string.detail_program_cast))
        casting.castingList.forEach { people ->
            people as People
            Line(listOfNotNull(people.peopleNameToDisplay, people.characterOrTypeNameToDisplay).joinToString(" · "))
        }
        if (casting.hasMoreThanFiveCasting) {
            TextButton(onClick = onClickSeeMore) { Text(stringResource(R.string.detail_program_see_more)) }
        }
    }
}

/** The technical sheet: title, director, nationality, genre, duration and the rest. */
@Composable
fun DetailInformation(detail: DetailViewItem) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        SectionTitle(stringResource(R.string.detail_program_metadata_label))
        Line(detail.title)
        Line(detail.director)
        Line(detail.nationality)
        Line(detail.genre)
        Line(detail.duration)
        Line(detail.additionalInformation)
    }
}

/** The further information and its tags; reports where it stands so that the header can scroll to it. */
@Composable
fun DetailAdditionalInformation(item: AdditionalInformationViewItem, onPositioned: (LayoutCoordinates) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp).onGloballyPositioned(onPositioned)) {
        SectionTitle(item.title)
        item.iconWithTextRightTagList.forEach { Line((it as WithTextRight).text) }
        item.iconOnlyTagList.forEach { Line((it as OnlyIcon).contentDescription) }
    }
}

/** Up to four places to watch the program, and the way to all of them. */
@Composable
fun DetailWhereToWatch(item: WhereToWatchViewItem, onShow: () -> Unit, onClickLocation: (LocationProgram) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        SectionTitle(item.title)
        listOfNotNull(item.firstLocationProgram, item.secondLocationProgram, item.thirdLocationProgram, item.fourthLocationProgram)
            .forEach { location ->
                Text(
                    "${location.name} · ${location.watchShowTypeText}", color = textColor(),
                    modifier = Modifier.clickable { onClickLocation(location) }.padding(vertical = 4.dp)
                )
            }
        item.countMoreLocation?.let { more -> TextButton(onClick = onShow) { Text(more) } }
    }
}
