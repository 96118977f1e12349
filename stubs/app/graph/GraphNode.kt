// Stand-in for a shrunk Compose internal (a node of the layout tree), which no served package has under this name.
package app.graph

interface GraphNode
