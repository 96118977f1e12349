// Stand-in: a shrunk library type (kotlin-reflect, coroutines or Compose internals) that the merged
// dispatch class app.detail.mapper.DetailProgramDispatchFunction reads; no served package has it
// under this name, so only the members that class calls are here.
package graphics.geometry.matrix

/** A 4x4 transform matrix, its 16 values in column order. */
class Mat4(val values: FloatArray = FloatArray(16))
