package D0

import androidx.compose.ui.graphics.Color

/** The shrunk holder of colour copies. */
object t {
    /** No colour: an icon given it keeps its own colours. */
    @JvmField val g: Long = Color.Unspecified.value.toLong()

    /** The packed colour with its alpha replaced. */
    @JvmStatic
    fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
