// Stand-in: a shrunk library type (kotlin-reflect internals) that the merged class
// ui.components.ValueProvider reads; no served package has it under this name, so only the
// members that class calls are here.
package typescope

/** Collects the functions and variables a scope's owner declares, by name. */
class MemberScopeCollector(
    val owner: Owner,
    val functions: (Any?) -> Any?,
    val variables: (Any?) -> Any?,
) {
    /** The declaring scope: names gives the set of its declared names. */
    class Owner(val names: () -> Any?)

    companion object {
        /** Reports a null argument (by its parameter code) before the caller throws. */
        fun reportNull(code: Int) {
            System.err.println("null argument, code " + code)
        }
    }
}
