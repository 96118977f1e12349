/*
 * Shows a back toolbar, three password fields built as Android views by PasswordFieldFactory, any
 * error messages and a save button. The fields come from the view model, and the save runs through
 * SavePasswordContinuation. When the state is an ErrorState, the titles of its invalid params are
 * shown; if there are none, its message is shown instead, and blank texts are dropped.
 */
package com.ldf.tele7.ui.feature.account.edit.password

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.ErrorState
import app.account.password.ChangePasswordViewModel
import app.account.password.PasswordFieldFactory
import app.account.password.SavePasswordContinuation
import app.menu.InvalidParam
import com.ldf.tele7.R
import kotlinx.coroutines.launch

/**
 * The password change: the current password, the new one and its confirmation (the view model's
 * fields), the form's and the server's messages, and the save, which goes back once it succeeds.
 */
@Composable
fun UpdatePasswordScreen(viewModel: ChangePasswordViewModel = hiltViewModel()) {
    // collectAsState without an initial value needs a StateFlow. Each new event recomposes the
    // screen.
    val state by viewModel.eventsFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // Null when no back-dispatcher owner is present, in which case the back icon does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.Black)
            }
            Text(stringResource(R.string.edit_user_change_password), color = Color.Black, fontSize = 18.sp)
        }
        // One Android view for each index from 0 to 2. The index tells the factory which field to
        // build.
        for (field in 0..2) {
            AndroidView(factory = PasswordFieldFactory(viewModel, field), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        }
        (state as? ErrorState)?.let { error ->
            val messages = error.invalidParams.map { (it as InvalidParam).title }.ifEmpty { listOf(error.message) }
            // An empty message is the form's header when every field passed.
            messages.filter { it.isNotBlank() }.forEach { Text(it, color = Color.Red, modifier = Modifier.padding(horizontal = 16.dp)) }
        }
        // Launched in the composition's scope, so the save is cancelled if the screen leaves
        // composition.
        Button(onClick = { scope.launch { SavePasswordContinuation(viewModel).save() } }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.edit_user_save))
        }
    }
}
