// Stand-in for a shrunk Compose internal (links two nodes of the layout tree), which no served package has under this name:
// only what the program's dispatching callback calls.
package app.link

import app.graph.GraphNode

fun interface NodeLinker {
    fun link(parent: GraphNode, child: GraphNode)
}
