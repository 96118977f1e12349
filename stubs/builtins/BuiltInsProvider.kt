// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package builtins

import module.PackageModule

/** Gives the module that holds the built-in declarations. */
interface BuiltInsProvider {
    fun builtInsModule(): PackageModule

    companion object {
        /** Reports a null where a value was required; the caller throws after it. */
        @JvmStatic
        fun reportNull(code: Int) {
        }
    }
}
