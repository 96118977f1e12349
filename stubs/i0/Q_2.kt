// Stand-in: a shrunk library type (Compose runtime internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package i0

/** A key joined from an object key and a group key. */
data class Q_2(val a: Any?, val b: Any?)
