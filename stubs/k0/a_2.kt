// Stand-in: a shrunk library type (Compose runtime internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package k0

import androidx.collection.MutableScatterMap

/** A map from a key to one value or to the list of values stored under it. */
class a_2(@JvmField val a: MutableScatterMap<Any?, Any?>)
