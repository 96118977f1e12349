// Stand-in: a shrunk library type (kotlin-reflect internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package scopes

/** Joins scopes. */
object Scopes {
    /** The scope that the given types share, named by description. */
    fun intersect(types: Collection<Any?>, description: String): Any = Intersection(description, types.toList())

    class Intersection(val description: String, val types: List<Any?>)
}
