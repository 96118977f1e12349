// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package layoutnode

/** The owner of an attached layout tree, which applies a node's transform. */
interface LayoutOwner {
    fun applyTransform(element: LayoutElement, values: FloatArray)
}
