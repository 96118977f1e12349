/*
 * Lists every ThemeMode as a radio row and keeps the current pick in local Compose state. The
 * stored theme is read once from ThemeReader when the screen enters composition. A tap saves the
 * mode through ThemeSaver, checks it locally and then runs ThemeInitializer. All three services
 * come from the service graph, which is found through the application context.
 */
package com.ldf.tele7.ui.feature.settings.theme

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog3.ThemeMode
import app.di.ServiceGraph
import app.settings.ThemeInitializer
import app.settings2.ThemeReader
import app.settings2.ThemeSaver
import com.ldf.tele7.R
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The theme setting: a back button, its title and one choice a theme. A choice is saved
 * (ThemeSaver) and applied at once, as the program applies it at each start (ThemeInitializer).
 */
@Composable
internal fun ThemeScreen() {
    val context = LocalContext.current
    // Found through the application context's generated component and remembered, so the casts run
    // once while the screen stays composed.
    val graph = remember { ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph }
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Null until the read below finishes, so at first no row is checked, since no mode equals
    // null.
    var selected by remember { mutableStateOf<ThemeMode?>(null) }
    // Keyed on Unit, so it runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { selected = graph.get(ThemeReader::class.java).readTheme() }
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text(stringResource(R.string.theme_list_title), color = Color.White, fontSize = 18.sp)
        }
        // One row per entry, in declaration order.
        ThemeMode.entries.forEach { mode ->
            val onClick: () -> Unit = {
                scope.launch {
                    // The order is save, then check the row, then run ThemeInitializer, so the
                    // initializer runs only after the new mode is stored; if the save throws, the
                    // later steps do not run.
                    graph.get(ThemeSaver::class.java)(mode)
                    selected = mode
                    graph.get(ThemeInitializer::class.java)()
                }
            }
            Row(
                Modifier.fillMaxWidth().selectable(selected = mode == selected, onClick = onClick).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = mode == selected, onClick = onClick)
                Text(stringResource(mode.label()), color = Color.White, fontSize = 16.sp)
            }
        }
    }
}

/**
 * A when with no else branch: a new ThemeMode fails to compile until it gets a label here.
 */
private fun ThemeMode.label(): Int = when (this) {
    ThemeMode.FollowSystem -> R.string.theme_follow_system
    ThemeMode.Light -> R.string.theme_light
    ThemeMode.Dark -> R.string.theme_dark
}
