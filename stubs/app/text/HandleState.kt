// Stand-in for a shrunk Compose internal (which handles a text field shows), which no served package has under this name.
package app.text

enum class HandleState { None, Selection, Cursor }
