package B0

import androidx.compose.ui.focus.FocusState

// The shrunk names of Compose's focus package, joined to the real ones.

/** A focus target's state, as onFocusChanged hands it on. */
typealias A_2 = FocusState

/** The same state where the compiled code casts it to read its flags. */
typealias B_2 = FocusState

/** Whether the target itself has the focus (isFocused). */
fun FocusState.b(): Boolean = isFocused
