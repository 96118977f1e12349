// Stand-in: a shrunk library collection type whose item list app.ui.compose2.ComposeScreens counts
// (countItems); no served package has it under this name and its kind can't be told from that one
// use, so only the member called is here.
package Nc

interface e_2<T> {
    /** The items. */
    fun a(): Collection<T>
}
