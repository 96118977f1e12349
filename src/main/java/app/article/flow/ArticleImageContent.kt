/*
 * Supplies the composable content for a loaded slide image. It receives the image scope, a state
 * object, the Composer and the change bits as untyped arguments. Both kinds use the same bit test
 * to decide whether to skip. Otherwise both call C.A_2.c with the scope's b value and the slide's
 * caption. They differ only in the third argument and the last integer passed.
 */
package app.article.flow

import B3.a
import B3.b
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.article2.ArticleUiSlide

/**
 * slide supplies the caption. kind picks the branch: 0 runs the first branch and every other value
 * runs the second.
 */
class ArticleImageContent(
    private val slide: ArticleUiSlide,
    private val kind: Int,
) : (Any, Any, Any, Any) -> Any {

    override fun invoke(
        o0: Any,
        o1: Any,
        o2: Any,
        o3: Any,
    ): Any {
        return when (kind) {
            0 -> {
                val subcomposeAsyncImageScope = o0 as B3.y_2
                val state = o1 as B3.e_2
                val composer = o2 as Composer
                val bits = (o3 as Number).toInt()

                // Skips when the scope is unchanged and the composer allows skipping.
                val changed = if (bits and 0b0110 == 0) {
                    bits or if (composer.changed(subcomposeAsyncImageScope)) 0b0100 else 0b0010
                } else bits
                // Skipping needs the masked value to be exactly 130. Incoming bits 0x80 with an
                // unchanged scope give 0x82, and 0x82 and 0x83 is 130, so the call is skipped when
                // composer.skipping is true. Incoming 0 gives 2, which never skips.
                if (changed and 0x83 != 130 || !composer.skipping) {
                    C.A_2.c(
                        subcomposeAsyncImageScope.b,
                        slide.caption,
                        subcomposeAsyncImageScope.a.b(Modifier, Alignment.Center),
                        null,
                        U0.g_2.a,
                        0f,
                        composer,
                        24576,
                        104
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            else -> {
                val subcomposeAsyncImageScope = o0 as B3.y_2
                val state = o1 as B3.e_2
                val composer = o2 as Composer
                val bits = (o3 as Number).toInt()

                val changed = if (bits and 0b0110 == 0) {
                    bits or if (composer.changed(subcomposeAsyncImageScope)) 0b0100 else 0b0010
                } else bits
                // Uses the same skip test as kind 0. Only the arguments passed below differ.
                if (changed and 0x83 != 130 || !composer.skipping) {
                    C.A_2.c(
                        subcomposeAsyncImageScope.b,
                        slide.caption,
                        null,
                        null,
                        U0.g_2.a,
                        0f,
                        composer,
                        24576,
                        108
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
        }
    }

}
