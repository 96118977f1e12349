package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose2.ComposeScreens

/** The menu's action row (an icon, the title and a chevron), as Compose source calls it. */
@Composable
fun ActionButton(title: String, onClick: () -> Unit) = ComposeScreens.ActionButton(title, onClick, currentComposer, 0)
