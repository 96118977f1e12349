// Stand-in for a shrunk Compose internal (the type of a key event: 0 unknown, 1 key up, 2 key down), which no served package
// has under this name.
package app.input

import android.view.KeyEvent

object KeyInputEvents {
    @JvmStatic
    fun getType(keyEvent: KeyEvent): Int = when (keyEvent.action) {
        KeyEvent.ACTION_UP -> 1
        KeyEvent.ACTION_DOWN -> 2
        else -> 0
    }
}
