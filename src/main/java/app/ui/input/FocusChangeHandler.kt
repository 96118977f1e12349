/*
 * One focus listener serves several widget kinds, picked by the kind number, and casts target to
 * the matching type. Kind 0 manages an InputText's cursor and soft keyboard. Kinds 1 and 2 refresh
 * a SelectionTracker or a FocusedPanel. Any other kind treats target as an EditText array and
 * hides the keyboard once none of those fields holds focus.
 */
package app.ui.input

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.getSystemService
import app.ui.widget.FocusedPanel
import app.ui.widget.SelectionTracker
import com.ldf.tele7.ui.component.xml.InputText

// Shared focus listener; `kind` tells which owner `target` holds
class FocusChangeHandler(val target: Any, val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // A target that does not match its kind's type makes the cast throw ClassCastException.
        when (kind) {
            0 -> {
                val t = target as InputText
                t.refreshState()
                val e = t.inputEditText
                if (hasFocus) {
                    t.updateTextColors()
                    if (hasFocus) {
                        val length = e.text?.length ?: 0
                        // Moving the cursor to the end lets typing continue after the existing
                        // text.
                        e.setSelection(length)
                        val imm =
                            e.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
                if (!hasFocus) {
                    // Fields whose IME action is NEXT keep the keyboard open as focus moves on to
                    // the next field.
                    if (e.imeOptions != EditorInfo.IME_ACTION_NEXT) {
                        val imm =
                            e.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(e.windowToken, 0)
                    }
                }
                return
            }
            1 -> {
                val cell = target as SelectionTracker
                cell.setSelection(cell.getSelection())
                return
            }
            2 -> {
                val cell = target as FocusedPanel
                cell.focused = hasFocus
                cell.refresh()
                if (!hasFocus) {
                    // Losing focus collapses the panel and clears its dirty flag.
                    cell.setExpanded(false)
                    cell.dirty = false
                }
                return
            }
            else -> {
                val e = target as Array<EditText>
                // This local shadows the hasFocus parameter, so this branch looks only at the
                // fields' current focus.
                var hasFocus = false
                for (i in e.indices) {
                    if (e[i].hasFocus()) {
                        hasFocus = true
                        break
                    }
                }
                if (hasFocus) {
                    return
                }

                // Hide the keyboard only when none of the fields keeps the focus
                val imm = view
                    .context
                    .getSystemService<InputMethodManager>()
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                return
            }
        }
    }
}
