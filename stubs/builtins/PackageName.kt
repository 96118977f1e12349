// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package builtins

import names.SymbolName

/** A dotted package name; child names a declaration inside it. */
class PackageName(val asString: String) {
    fun child(name: SymbolName): PackageName = PackageName("$asString.$name")

    override fun toString(): String = asString
}
