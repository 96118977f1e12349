// Stand-in for a shrunk Compose internal (matches a key event against a platform key code), which no served package has under
// this name.
package app.text

import android.view.KeyEvent

object KeyCodes {
    @JvmStatic
    fun matches(keyCode: Int, keyEvent: KeyEvent): Boolean = keyEvent.keyCode == keyCode
}
