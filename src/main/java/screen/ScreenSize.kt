/*
 * Pairs a width and a height given as coil Dimension values; toString prints them as Size(...),
 * and ZERO leaves both sides undefined.
 */
package screen

import coil.size.Dimension

data class ScreenSize(
    val width: Dimension,
    val height: Dimension
) {
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides are Dimension.Undefined.
         */
        @JvmField
        val ZERO = ScreenSize(Dimension.Undefined, Dimension.Undefined)
    }
}
