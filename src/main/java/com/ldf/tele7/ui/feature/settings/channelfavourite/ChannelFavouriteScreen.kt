/*
 * Compose UI for the favourite channels setting. ListNavScreen picks the page, and
 * ChannelFavouriteList gets the app's ServiceGraph from the application context, loads the
 * selected pack's channels from the app config once, and follows the account's channel bookmarks
 * as a flow. Ticking or unticking a channel sends the whole new selection to SyncChannelBookmarks.
 * The ticks come only from that bookmark flow, so the screen shows what the repository reports
 * rather than what was clicked.
 */
package com.ldf.tele7.ui.feature.settings.channelfavourite

import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account3.BookmarkRepository
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.GetSelectedSelroDorId
import app.bookmark2.SelroDorLookup
import app.bookmark2.SyncChannelBookmarks
import app.di.ServiceGraph
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The settings screens' theme: dark colours on the app's background. */
@Composable
fun SettingsTheme(resourcesProvider: ResourcesProvider, content: @Composable () -> Unit) {
    // Wraps the content in the stock dark Material palette on a full-size Surface, so the children
    // inherit those colours.
    MaterialTheme(colors = darkColors()) {
        Surface(Modifier.fillMaxSize(), content = content)
    }
}

/** The favourite channels list, the page that the setting opens on. */
object ChannelFavouritePage

/** A settings list that opens on [initialTerritory]. */
@Composable
fun ListNavScreen(initialTerritory: ChannelFavouritePage) {
    // ChannelFavouritePage is the only page object, so there is one branch; a new page needs its
    // own branch here.
    when (initialTerritory) {
        ChannelFavouritePage -> ChannelFavouriteList()
    }
}

/**
 * A back button, the title and the channels of the user's pack, the favourites checked. A toggle
 * syncs the new selection as the account's channel bookmarks, which the list then shows.
 */
@Composable
private fun ChannelFavouriteList() {
    val context = LocalContext.current
    // Remembered so the cast chain runs once rather than on every recomposition. The application
    // must implement GeneratedComponentManager with a ServiceGraph component, or the casts throw.
    val graph = remember { ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph }
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val channels = remember { mutableStateOf(emptyList<Channel>()) }
    // The kept channels are the objects of the user's channel bookmarks.
    val favourites by remember {
        // Each emission of channel bookmarks becomes the list of their object ids. collectAsState
        // starts from an empty list, so every row is unchecked until the first emission arrives.
        graph.get(BookmarkRepository::class.java).getBookmarksFlow(BookmarkType.CHANNEL).map { bookmarks -> bookmarks.map { it.objectId } }
    }.collectAsState(emptyList())
    // Keyed on Unit, this load runs once when the screen enters composition. A result other than
    // AppConfigSuccess leaves channels empty, so only the header row is drawn.
    LaunchedEffect(Unit) {
        val config = graph.get(GetAppConfigWithFallbackUseCase::class.java)()
        val packId = graph.get(GetSelectedSelroDorId::class.java)()
        if (config is AppConfigSuccess) channels.value = SelroDorLookup()(config.data as AppConfig, packId)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(stringResource(R.string.channel_favourite_list_title), fontSize = 18.sp)
        }
        channels.value.forEach { channel ->
            val checked = channel.canal in favourites
            // Example: with favourites [3, 7], ticking channel 5 sends [3, 7, 5] and unticking 7
            // sends [3].
            val onToggle: (Boolean) -> Unit = { keep ->
                val selection = if (keep) favourites + channel.canal else favourites - channel.canal
                scope.launch {
                    // The ids are sent as strings. On ApiError a short toast reports the failure,
                    // and the ticks stay as the bookmark flow has them.
                    if (graph.get(SyncChannelBookmarks::class.java)(selection.map { it.toString() }) is ApiError) {
                        Toast.makeText(context, R.string.error_happened, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // The row and the checkbox share onToggle, so tapping the label also toggles the
            // channel.
            Row(
                Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onToggle).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = checked, onCheckedChange = onToggle)
                Text(channel.name, fontSize = 16.sp)
            }
        }
    }
}
