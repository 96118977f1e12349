// Stand-in: a shrunk library type (kotlin-reflect internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package typeparams

/** A type parameter's name and the descriptor that declares it. */
class TypeParameterEntry(val name: Any?, val descriptor: Any?)
