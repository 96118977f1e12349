// Stand-in for a shrunk Compose internal (the focus owner that key events move focus with), which no served package has
// under this name: only what the program's dispatching callback reads.
package app.focus

interface FocusNavigator
