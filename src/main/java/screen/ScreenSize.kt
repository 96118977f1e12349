package screen

import app.fonts.FontLoader

data class ScreenSize(
    val width: FontLoader,
    val height: FontLoader
) {
    /**
     * Prints as Size(...), not ScreenSize(...).
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both sides are DefaultDimension.
         */
        @JvmField
        val ZERO = ScreenSize(DefaultDimension, DefaultDimension)
    }
}
