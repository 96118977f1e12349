// Stand-in: a shrunk library type (Compose runtime internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package i0

/** The key infos of a pending group. */
class l0_2(@JvmField val a: List<Any?>)
