// Stand-in for a shrunk Compose internal (a key event wrapping the platform's KeyEvent), which no served package has under
// this name.
package app.input

import android.view.KeyEvent

class KeyInputEvent(val nativeKeyEvent: KeyEvent)
