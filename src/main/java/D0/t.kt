package D0

import androidx.compose.ui.graphics.Color

/** The shrunk holder of colour copies. */
object t {
    /** The packed colour with its alpha replaced. */
    @JvmStatic
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
