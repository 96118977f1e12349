// Stand-in: a shrunk library type that app.ui.compose2.ComposeScreens only declares a cache field
// of; no served package has it under this name and nothing reads the field.
package a4

class b_2
