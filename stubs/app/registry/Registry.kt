// Stand-in for a shrunk Compose internal (the snapshot registry: its lock and the next snapshot id), which no served package
// has under this name: only what the program's dispatching callback reads.
package app.registry

object Registry {
    @JvmField
    val lock = Any()

    @JvmField
    var nextId = 1
}
