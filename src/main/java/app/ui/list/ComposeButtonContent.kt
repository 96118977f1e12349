package app.ui.list

import androidx.compose.runtime.Composable

/** The compose part of ItemListAdapter's button row; the footer row has nothing to draw there. */
@Composable
fun ComposeButtonContent() {
}
