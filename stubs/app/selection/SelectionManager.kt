// Stand-in for a shrunk Compose internal (a text field's selection manager), which no served package has under this name:
// only what the program's dispatching callback calls. Deselecting clears the selection.
package app.selection

class SelectionManager {
    var selection: Any? = null

    fun deselect(position: Any?) {
        selection = null
    }
}
