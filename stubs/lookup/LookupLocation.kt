// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package lookup

/** Where a name lookup comes from. */
enum class LookupLocation {
    FROM_BUILTINS
}
