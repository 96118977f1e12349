// Stand-in: a shrunk library callback type that app.ui.compose2.ComposeScreens implements; no
// served package has it under this name and nothing calls it, so only its two members are here.
package Z1

interface e0 {
    fun a()
    fun b()
}
