package graphics.geometry.matrix

import androidx.compose.ui.graphics.Color

/** Compose's colour operations for Java code that holds a colour packed in a long. */
object ColorHelper {
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun toText(color: Long): String = Color(color.toULong()).toString()
}
