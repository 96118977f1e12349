/*
 * Shows the channel pack choices from SelroDorViewModel's state flow and saves the one the user
 * taps. The screen collects viewModel.channel: data draws the resume text and one radio row per
 * item, an ErrorState draws a message, and any other value draws a centered spinner. A tap runs in
 * the composition's coroutine scope in a fixed order: it tracks the pick, calls UpdateUserSettings
 * from the service graph with the item id, then calls loadSelroDor, whose new state redraws the
 * checks.
 */
package com.ldf.tele7.ui.feature.settings.selrodor

import android.widget.Toast
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import app.bookmark2.UpdateUserSettings
import app.di.ServiceGraph
import app.errors.ApiError
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import ui.onboarding.OnboardingSelroDorUiData
import ui.onboarding.selrodor.SelroDorViewModel
import ui.onboarding.selrodor.loadSelroDor
import ui.onboarding.selrodor.trackSelectedSelroDor

/**
 * The channel pack setting: a back button, its title, the packs of the config with the chosen one
 * checked. A pick is tracked and saved as the account's settings (UpdateUserSettings keeps the pack
 * that the program then reads), and the list is read again.
 */
@Composable
internal fun SelroDorScreen(fragment: SelroDorFragment) {
    // Keyed on the fragment, so the provider is asked once per fragment; the ViewModel lives in
    // the fragment's store and survives recompositions.
    val viewModel = remember(fragment) { ViewModelProvider(fragment)[SelroDorViewModel::class.java] }
    val context = LocalContext.current
    // The service graph is reached by casting the application context to GeneratedComponentManager
    // and its component to ServiceGraph; remember with no key does this once while the screen
    // stays composed.
    val graph = remember { ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph }
    val scope = rememberCoroutineScope()
    // Null when no dispatcher owner is provided, and then the back button does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Each new value of the flow recomposes the screen, which is how the reload after a pick
    // redraws the list.
    val state by viewModel.channel.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text(stringResource(R.string.channel_pack_list_title), color = Color.White, fontSize = 18.sp)
        }
        when (val current = state) {
            is DataWrapper<*> -> {
                val data = current.data as OnboardingSelroDorUiData
                Text(data.resume.description, color = Color.LightGray, fontSize = 14.sp, modifier = Modifier.padding(16.dp))
                data.items.forEach { item ->
                    val onClick: () -> Unit = {
                        scope.launch {
                            viewModel.trackSelectedSelroDor(item.id)
                            // An ApiError result only shows a toast; the list is still reloaded
                            // below, so the checked row follows what loadSelroDor returns rather
                            // than the tap.
                            if (graph.get(UpdateUserSettings::class.java)(item.id) is ApiError) {
                                Toast.makeText(context, R.string.error_happened, Toast.LENGTH_SHORT).show()
                            }
                            viewModel.loadSelroDor()
                        }
                    }
                    // The row and its radio button share one onClick, so tapping either runs the
                    // same track, save and reload sequence; each tap launches its own coroutine.
                    Row(
                        Modifier.fillMaxWidth().selectable(selected = item.isSelected, onClick = onClick).padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = item.isSelected, onClick = onClick)
                        Text(item.selroDorName, color = Color.White, fontSize = 16.sp)
                    }
                }
            }

            is ErrorState -> Text(stringResource(R.string.error_happened), color = Color.White, modifier = Modifier.padding(16.dp))

            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Shown for any state that is neither data nor ErrorState, such as before the
                // first load.
                CircularProgressIndicator()
            }
        }
    }
}
