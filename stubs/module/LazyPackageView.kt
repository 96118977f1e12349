// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package module

/** A package view whose member scope is computed on demand. */
interface LazyPackageView {
    val memberScope: MemberScope?
}
