// Stand-in for a shrunk Compose internal (a text input session that shows the soft keyboard), which no served package has
// under this name.
package app.keyboard

fun interface DefaultKeyboardSession {
    fun show()
}
