// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package builtins

/** The standard packages: the built-in declarations live in "kotlin". */
object StandardPackages {
    val builtInsPackage = PackageName("kotlin")
}
