/*
 * Draws StartingPointViewModel's state as a header and one radio row per starting point option.
 * Only a DataWrapper holding StartingPointData draws the options. Each tap launches
 * SaveStartingPointAction in the composition's scope, and the checks move only when the state flow
 * emits data with new selected flags.
 */
package com.ldf.tele7.ui.feature.settings.startingpoint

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.startingpoint.StartingPointData
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import kotlinx.coroutines.launch
import ui.startingpoint.SaveStartingPointAction
import ui.startingpoint.StartingPointViewModel

/**
 * The starting point setting: a back button, its title and the pages the program can open on
 * (StartingPointViewModel's options, the saved one checked). A choice is saved by
 * SaveStartingPointAction, which the splash reads at the next start.
 */
@Composable
internal fun StartingPointScreen(viewModel: StartingPointViewModel = viewModel()) {
    // The default argument takes the ViewModel of the nearest ViewModelStoreOwner, so the screen
    // and its host share one instance.
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text(stringResource(R.string.starting_entry_point_list_title), color = Color.White, fontSize = 18.sp)
        }
        // Any other state ends the column here, so only the back button and the title are shown;
        // the cast also yields nothing when the data is not StartingPointData.
        val data = ((state as? DataWrapper<*>)?.data as? StartingPointData) ?: return@Column
        data.startingPoints.radioButtonData.forEach { option ->
            val onClick: () -> Unit = { scope.launch { SaveStartingPointAction(true, option, viewModel).execute() } }
            Row(
                Modifier.fillMaxWidth().selectable(selected = option.selected, onClick = onClick).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both the row and the radio button read option.selected, so a tap never sets the
                // check locally.
                RadioButton(selected = option.selected, onClick = onClick)
                Column {
                    Text(option.title, color = Color.White, fontSize = 16.sp)
                    Text(option.subtitle, color = Color.LightGray, fontSize = 13.sp)
                }
            }
        }
    }
}
