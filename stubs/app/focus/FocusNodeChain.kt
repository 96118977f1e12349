// Stand-in for a shrunk Compose internal (a focus owner that moves focus in a direction), which no served package has under
// this name: only what the program's dispatching callback calls.
package app.focus

interface FocusNodeChain : FocusNavigator {
    /** Moves focus in [direction]; true when focus moved. */
    fun moveFocus(direction: Int, force: Boolean): Boolean
}
