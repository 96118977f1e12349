// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package module

import lookup.LookupLocation
import names.SymbolName

/** The declarations of a scope, looked up by name. */
interface MemberScope {
    fun classifier(name: SymbolName, location: LookupLocation): Any?
}
