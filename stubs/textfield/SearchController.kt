/*
 * Stand-in for Material's search view (its shrunk name, as the shared click listener
 * app.dailymotion.ClickDispatcher names it, kind 22): the clear button empties its field.
 */
package textfield

import android.widget.EditText

open class SearchController(val editText: EditText) {
    fun clearText() {
        editText.setText("")
    }
}
