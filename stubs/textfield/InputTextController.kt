/*
 * Stand-in for Material's text field end-icon delegate that clears the text (its shrunk name, as
 * the shared click listener app.dailymotion.ClickDispatcher names it, kind 21): the field it
 * serves and the icon refresh after a change.
 */
package textfield

import android.widget.EditText

open class InputTextController(var editText: EditText? = null) {
    /** Shows the clear icon only while the field holds text. */
    var iconVisible = false
        private set

    fun refreshIconState() {
        iconVisible = !editText?.text.isNullOrEmpty()
    }
}
