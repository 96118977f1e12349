/*
 * Shows the newsletters with a checkbox each and a save button, all driven by the view model's
 * content and state flows. Both flows are collected as Compose state, so the list redraws on each
 * new content value. A change of state runs a one-off effect that shows a toast or, on Done,
 * leaves the screen. Ticking a row hands the newsletter's id and its new value to the view model,
 * and the button calls onSave, which stays disabled while the state is Loading.
 */
package newsletters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.widget.Toast
import app.newsletters.NewslettersFragmentViewModel
import app.newsletters.state.Done
import app.newsletters.state.Loading
import app.newsletters.state.ToastMessage
import com.ldf.tele7.R

/** The newsletters screen: the list's title, one box to tick a newsletter, and the save button. */
@Composable
fun NewslettersContent() {
    // The fragment's view model, built by its factory.
    val viewModel: NewslettersFragmentViewModel = viewModel()
    val content by viewModel.content.collectAsState()
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Keyed on state, the effect runs again only when state turns into an unequal value, so an
    // equal state arriving twice shows no second toast.
    LaunchedEffect(state) {
        when (val current = state) {
            is ToastMessage -> Toast.makeText(context, current.message, Toast.LENGTH_SHORT).show()
            // Done closes the screen through the shared navigator, which queues the event for the
            // activity.
            Done -> viewModel.navigator.navigateUp()
            else -> Unit
        }
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(content.title)
        content.newsletters.forEach { newsletter ->
            // The whole row ticks the box.
            Row(
                Modifier.fillMaxWidth().toggleable(newsletter.selected) { viewModel.onNewsletterChecked(newsletter.id, it) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null callback leaves the click to the row's toggleable, so one tap toggles
                // only once.
                Checkbox(newsletter.selected, null)
                Column {
                    Text(newsletter.text)
                    // Captions are optional; a null value adds no second line.
                    newsletter.captions?.let { Text(it) }
                }
            }
        }
        // Disabling the button during Loading stops a second save from starting while one is still
        // running.
        Button(viewModel::onSave, Modifier.fillMaxWidth(), enabled = state != Loading) {
            Text(stringResource(R.string.edit_user_save))
        }
    }
}
