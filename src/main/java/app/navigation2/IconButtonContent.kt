/*
 * Renders content through g2_2.a inside a modifier whose two sides both equal width, with colors
 * passed through unchanged.
 */
package app.navigation2

import G.k_2
import app.ui.compose3.b2_2
import app.ui.compose3.g2_2
import app.ui.compose3.x2_2

class IconButtonContent(
    val width: Float,
    val content: k_2,
    val colors: b2_2,
) : Cc.p_2<x2_2, i0.m, Int, Unit> {
    override fun h(scope: x2_2, composer: i0.m, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
            composer.R()
        } else {
            val modifier = I.b_2.v(width, width)
            // Both arguments read the same dimension resource, so the size passed on is square
            // too.
            val size = app.ui.common.H_2.c(app.ui.common.F_2.q(composer, 2131100312), app.ui.common.F_2.q(composer, 2131100312))
            g2_2.a(content, modifier, colors, false, size, composer, 196662, 8)
        }
    }
}
