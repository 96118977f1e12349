// Stand-in for a shrunk Compose internal (a set of snapshot ids, those that a snapshot treats as invalid), which no served
// package has under this name.
package app.registry

class RegistryIdSet(val ids: Set<Int> = emptySet())
