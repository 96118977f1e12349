package X0

import androidx.compose.ui.platform.AbstractComposeView

// The shrunk name of Compose's view base class, joined to the real one: its content (a) is what
// the composition it creates runs.

typealias a_2 = AbstractComposeView
