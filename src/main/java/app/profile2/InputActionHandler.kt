/*
 * Routes keyboard actions and focus changes to a FocusManager by kind: kinds other than 1 take a
 * KeyboardActionScope and move focus down, while kind 1 takes a FocusState.
 */
package app.profile2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState

private class InputActionHandler(
    private val target: FocusManager,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (value as KeyboardActionScope)
                target.moveFocus(FocusDirection.Down)
            }
            1 -> {
                (value as FocusState)
                // Focus is cleared when this node or any child holds it; an unfocused state leaves
                // focus as it is.
                if (value.isFocused || value.hasFocus) {
                    target.clearFocus()
                }
            }
            else -> {
                (value as KeyboardActionScope)
                target.moveFocus(FocusDirection.Down)
            }
        }
        return Unit
    }
}
