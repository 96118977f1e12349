package R1

import androidx.core.graphics.ColorUtils

// The shrunk name of androidx.core's ColorUtils, joined to the real one.

object b_2 {
    /** The colour's relative luminance, from 0 (black) to 1 (white). */
    @JvmStatic
    fun b(color: Int): Double = ColorUtils.calculateLuminance(color)

    /** The foreground drawn over the background. */
    @JvmStatic
    fun c(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)

    /** The colour with its alpha replaced. */
    @JvmStatic
    fun e(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
