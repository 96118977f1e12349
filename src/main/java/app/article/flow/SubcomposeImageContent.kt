/*
 * Supplies composable content for an image slot. It receives the image scope, a state object, the
 * Composer and the change bits as untyped arguments. Every index runs the same steps: it adds the
 * scope's change to the bits, skips when the Composer allows it, and otherwise calls
 * com.bumptech.glide.c_2.j. That call gets a value built from the scope's a with Modifier and
 * Alignment.Center, and zero for both trailing integers. The companion keeps one shared instance
 * for each index from 0 to 3, so callers can reuse them instead of creating new ones.
 */
package app.article.flow

import B3.a
import B3.b
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * index only selects a branch. All four branches are identical, so the drawn output does not
 * depend on it.
 */
class SubcomposeImageContent(
    private val index: Int,
) : (Any, Any, Any, Any) -> Any {

    override fun invoke(
        o0: Any,
        o1: Any,
        o2: Any,
        o3: Any,
    ): Any {
        return when (index) {
            0 -> {
                val subcomposeAsyncImageScope = o0 as B3.y_2
                val state = o1 as B3.d_2
                val composer = o2 as Composer
                val bits = (o3 as Number).toInt()

                // Skips when the scope is unchanged and the composer allows skipping.
                val changed = if (bits and 0b0110 == 0) {
                    bits or if (composer.changed(subcomposeAsyncImageScope)) 0b0100 else 0b0010
                } else bits
                // Incoming bits 0x80 with an unchanged scope give 0x82. Masked with 0x83 that is
                // 130, so the call is skipped when composer.skipping is true. Incoming 0 gives 2,
                // which is never skipped.
                if (changed and 0x83 != 130 || !composer.skipping) {
                    com.bumptech.glide.c_2.j(
                        subcomposeAsyncImageScope.a.b(Modifier, Alignment.Center),
                        composer,
                        0,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Same steps and arguments as index 0.
            1 -> {
                val subcomposeAsyncImageScope = o0 as B3.y_2
                val state = o1 as B3.d_2
                val composer = o2 as Composer
                val bits = (o3 as Number).toInt()

                val changed = if (bits and 0b0110 == 0) {
                    bits or if (composer.changed(subcomposeAsyncImageScope)) 0b0100 else 0b0010
                } else bits
                if (changed and 0x83 != 130 || !composer.skipping) {
                    com.bumptech.glide.c_2.j(
                        subcomposeAsyncImageScope.a.b(Modifier, Alignment.Center),
                        composer,
                        0,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            // Same steps and arguments as index 0.
            2 -> {
                val subcomposeAsyncImageScope = o0 as B3.y_2
                val state = o1 as B3.d_2
                val composer = o2 as Composer
                val bits = (o3 as Number).toInt()

                val changed = if (bits and 0b0110 == 0) {
                    bits or if (composer.changed(subcomposeAsyncImageScope)) 0b0100 else 0b0010
                } else bits
                if (changed and 0x83 != 130 || !composer.skipping) {
                    com.bumptech.glide.c_2.j(
                        subcomposeAsyncImageScope.a.b(Modifier, Alignment.Center),
                        composer,
                        0,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            else -> {
                val subcomposeAsyncImageScope = o0 as B3.y_2
                val state = o1 as B3.d_2
                val composer = o2 as Composer
                val bits = (o3 as Number).toInt()

                val changed = if (bits and 0b0110 == 0) {
                    bits or if (composer.changed(subcomposeAsyncImageScope)) 0b0100 else 0b0010
                } else bits
                if (changed and 0x83 != 130 || !composer.skipping) {
                    com.bumptech.glide.c_2.j(
                        subcomposeAsyncImageScope.a.b(Modifier, Alignment.Center),
                        composer,
                        0,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
        }
    }

    /**
     * The four shared instances are created once and reused. JvmField exposes them to Java as
     * static fields, with no getters.
     */
    companion object {
        @JvmField
        val DEFAULT_CONTENT = SubcomposeImageContent(0)

        @JvmField
        val CONTENT_ONE = SubcomposeImageContent(1)

        @JvmField
        val CONTENT_TWO = SubcomposeImageContent(2)

        @JvmField
        val CONTENT_THREE = SubcomposeImageContent(3)
    }

}
