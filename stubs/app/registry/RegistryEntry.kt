// Stand-in for a shrunk Compose internal (a snapshot: its id, the ids it treats as invalid, its read and write observers),
// which no served package has under this name.
package app.registry

class RegistryEntry(
    val id: Int,
    val invalid: RegistryIdSet,
    val readObserver: ((Any) -> Unit)?,
    val writeObserver: ((Any) -> Unit)?
)
