// Stand-in: a shrunk library type (Compose runtime internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package i0

/** A group's key info: a is its key, b its object key (null when it has none). */
class S_2(@JvmField val a: Int, @JvmField val b: Any?)
