/*
 * For type 0, reads an item's coordinates and calls state.f with a pair of offsets when a position
 * check holds; any other type returns state with nothing else done. A null parent yields 0L, so
 * scrollOffset becomes 0f.
 */
package app.navigation2

class ScrollPositionUpdater(
    val state: Kb.a_2,
    val type: Int,
) : Cc.l<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val coordinates = value as U0.v_2
                val itemSize = coordinates.h()

                val parentCoordinates = coordinates.P()

                // y of the item inside its parent (low 32 bits of the packed offset)
                val scrollOffset = Float.fromBits(((parentCoordinates?.k(coordinates, 0L) ?: 0L) and 0xffffffffL).toInt())

                val scrollState = state.z

                val firstVisibleRow = scrollState.a.i()

                // Example: e.i() 500 and low item-size bits 120 give a threshold of 380, so
                // firstVisibleRow 400 proceeds while 300 does nothing.
                if (firstVisibleRow >= scrollState.e.i() - (itemSize and 0xffffffffL).toInt()) {
                    // With firstVisibleRow 400 and scrollOffset 350 this is 50; any offset of 400
                    // or more gives 0.
                    val horizontalScroll = if (firstVisibleRow <= scrollOffset) 0 else firstVisibleRow - scrollOffset.toInt()

                    val verticalScroll = scrollState.b.i() - scrollOffset.toInt() + firstVisibleRow

                    state.f(Qb.t(horizontalScroll, verticalScroll))
                }
                return Unit
            }
            else -> return state
        }
    }
}
