/*
 * Compose screen for choosing streaming platforms. It gets the ServiceGraph from the application
 * context, loads the platforms from the app config once, and collects the account's streaming
 * bookmarks as string ids. A toggle builds the full new id list and passes it to
 * SyncStreamingBookmarks in a coroutine. The checkmarks follow only the bookmark flow, so a change
 * appears once the repository emits it.
 */
package com.ldf.tele7.ui.feature.settings.platform

import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account3.BookmarkRepository
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.StreamingsSelector
import app.bookmark2.SyncStreamingBookmarks
import app.di.ServiceGraph
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Streaming
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The streaming platforms setting: a back button, its title and the config's platforms, the ones
 * kept as the user's streaming bookmarks checked. A toggle syncs the new selection through
 * SyncStreamingBookmarks, and the list shows the bookmarks as they then stand.
 */
@Composable
internal fun PlatformScreen(fragment: PlatformFragment) {
    val context = LocalContext.current
    // Remembered so the lookup runs once. The application must implement GeneratedComponentManager
    // with a ServiceGraph component, or the casts throw.
    val graph = remember { ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph }
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val platforms = remember { mutableStateOf(emptyList<Streaming>()) }
    val kept by remember {
        // Object ids are turned into strings so they can be matched against platform.id. The empty
        // initial value leaves every row unchecked until the first emission.
        graph.get(BookmarkRepository::class.java).getBookmarksFlow(BookmarkType.STREAMING).map { bookmarks -> bookmarks.map { it.objectId.toString() } }
    }.collectAsState(emptyList())
    LaunchedEffect(Unit) {
        val config = graph.get(GetAppConfigWithFallbackUseCase::class.java)()
        // Runs once on entering composition. A config other than AppConfigSuccess leaves the list
        // empty, so only the header shows.
        if (config is AppConfigSuccess) platforms.value = StreamingsSelector()(config.data as AppConfig)
    }
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text(stringResource(R.string.platform_list_title), color = Color.White, fontSize = 18.sp)
        }
        platforms.value.forEach { platform ->
            val checked = platform.id in kept
            val onToggle: (Boolean) -> Unit = { keep ->
                val selection = if (keep) kept + platform.id else kept - platform.id
                scope.launch {
                    // An ApiError result shows a short error toast, and the checkboxes are left to
                    // the bookmark flow.
                    if (graph.get(SyncStreamingBookmarks::class.java)(selection) is ApiError) {
                        Toast.makeText(context, R.string.error_happened, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // The row and the checkbox share onToggle, so a tap anywhere on the row toggles the
            // platform.
            Row(
                Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onToggle).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(checked = checked, onCheckedChange = onToggle)
                Text(platform.name, color = Color.White, fontSize = 16.sp)
            }
        }
    }
}
