/*
 * Draws the exemption screen from the view model's UI state, and shows a spinner until that state
 * is a PianoExemptionScreenUiModel. Clicks go back to the view model through the actions carried
 * in the model: toolbar back, the switch and the settings button. A separate effect collects the
 * view model's events and turns a Back event into a system back press.
 */
package com.ldf.tele7.ui.feature.account.exemption

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.exemption.ExemptionEvent
import app.exemption.ExemptionViewModel
import app.exemptionui.PianoExemptionScreenUiModel

/**
 * The audience-measurement exemption screen: its toolbar, the screen's title and icon, the
 * exemption switch and the link to the consent settings. A back event closes the screen.
 */
@Composable
internal fun ExemptionContent(viewModel: ExemptionViewModel) {
    // Each new state recomposes the screen.
    val state by viewModel.uiStateFlow.collectAsState()
    // Null when there is no owner; a Back event then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Keyed on the view model, so collection restarts only if the view model changes, and stops
    // when the screen leaves composition.
    LaunchedEffect(viewModel) {
        // Only ExemptionEvent.Back is handled; other events are ignored.
        viewModel.events.collect { event ->
            if (event == ExemptionEvent.Back) backDispatcher?.onBackPressed()
        }
    }
    // Any other state, including the one before the model loads, shows the centered spinner.
    when (val screen = state) {
        is PianoExemptionScreenUiModel -> Column(Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The toolbar arrow calls the model's action and does not press back itself.
                // Closing follows only if the view model later sends Back.
                IconButton(onClick = screen.toolbarUiModel.backClickAction) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                }
                Text(screen.toolbarUiModel.title, color = Color.White, fontSize = 18.sp)
            }
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Image(painterResource(screen.drawableRes), contentDescription = null, modifier = Modifier.size(64.dp))
                Text(screen.title, color = Color.White, fontSize = 20.sp)
                val exemption = screen.pianoExemption
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(exemption.title, color = Color.White, fontSize = 16.sp)
                        Text(exemption.description, color = Color.LightGray, fontSize = 14.sp)
                    }
                    Spacer(Modifier.size(8.dp))
                    // The switch shows isValid and passes the new checked value to bookmarkAction.
                    // It moves only when the state brings a new isValid.
                    Switch(checked = exemption.isValid, onCheckedChange = exemption.bookmarkAction)
                }
                TextButton(onClick = screen.adjustmentAction) {
                    Text(exemption.buttonText)
                }
            }
        }

        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Indeterminate progress: it stays until uiStateFlow emits the screen model.
            CircularProgressIndicator()
        }
    }
}
