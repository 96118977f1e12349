package notifications

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.N_2
import androidx.lifecycle.viewmodel.compose.viewModel
import app.notifications.NotificationSettingsCard
import app.notifications.NotificationSettingsViewModel

/** The notifications screen: its one card shows whether the system lets the program notify. */
@Composable
fun NotificationsContent() {
    // The fragment's view model, built by its factory.
    val viewModel: NotificationSettingsViewModel = viewModel()
    val activity = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<N_2>().first()
    val enabled by viewModel.uiState.collectAsState()
    NotificationSettingsCard(activity, viewModel, enabled)
}
