// Stand-in for a shrunk Compose internal (continuations waiting for a frame, kept under a lock), which no served package has
// under this name.
package app.sync

class ContinuationQueue {
    val lock = Any()
    val continuations: MutableList<Any?> = ArrayList()
}
