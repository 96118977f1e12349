// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package layoutnode

/** A node of a layout tree; attached once it has an owner. */
interface LayoutElement {
    val owner: LayoutOwner?

    fun isAttached(): Boolean = owner != null
}
