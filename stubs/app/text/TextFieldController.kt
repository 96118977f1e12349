// Stand-in for a shrunk Compose internal (a text field's state: its handles and its keyboard session), which no served package
// has under this name: only what the program's dispatching callback reads.
package app.text

class TextFieldController {
    var handleState: HandleState = HandleState.None
    var inputSession: Any? = null
}
