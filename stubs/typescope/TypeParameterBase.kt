// Stand-in: a shrunk library type (kotlin-reflect internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package typescope

/** A type parameter declaration. */
class TypeParameterBase(val upperBounds: Collection<Any?>)
