/*
 * Stand-in for Material's text field end-icon delegate that shows or masks a password (its shrunk
 * name, as the shared click listener app.dailymotion.ClickDispatcher names it, kind 23): the field
 * it serves and the icon refresh after a toggle.
 */
package textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText

open class PasswordController(var editText: EditText? = null) {
    /** The icon shows "visible" while the password is not masked. */
    var iconChecked = false
        private set

    fun refreshIconState() {
        iconChecked = editText != null && editText?.transformationMethod !is PasswordTransformationMethod
    }
}
