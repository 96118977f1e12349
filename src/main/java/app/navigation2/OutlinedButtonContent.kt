/*
 * Emits a labelled line for an outlined button: an optional check icon, then the text, then an
 * optional trailing icon. selected.value decides both the start padding from we.a_2.r and whether
 * the check icon appears, so a change in that state alters spacing and icon together. Apart from
 * that, the layout setup matches OutlinedBadgeButtonContent, with the check icon placed before the
 * text instead of a badge after it.
 */
package app.navigation2

import I.A0_2
import I.D0_2
import I.x0_2
import app.ui.compose3.X0_2

class OutlinedButtonContent(
    val selected: i0.Y_2<Boolean>,
    val modifier: w0.r_2,
    val text: String,
    val color: Long,
    val iconResId: Int?,
) : Cc.p_2<A0_2, i0.m, Int, Unit> {
    override fun h(scope: A0_2, composer: i0.m, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
            composer.R()
        } else {
            val verticalAlignment = w0.c_2.k
            val startPadding = we.a_2.r(selected.value, composer)
            val endPadding = app.ui.common.F_2.q(composer, 2131100289)
            val topPadding = app.ui.common.F_2.q(composer, 2131100305)
            val bottomPadding = app.ui.common.F_2.q(composer, 2131100305)
            val baseModifier = w0.o_2.a
            val paddedModifier = I.b_2.A(baseModifier, startPadding, topPadding, endPadding, bottomPadding)
            val measurePolicy = x0_2.a(I.h_2.a, verticalAlignment, composer, 48)
            val composerImpl = composer as i0.r_2
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val rowModifier = w0.a_2.c(composer, paddedModifier)
            val constructor = W0.g_2.b
            // Row layout node
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composer, measurePolicy)
            i0.s_2.E(W0.g_2.f, composer, localMap)
            i0.s_2.w(composer, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composer, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composer, rowModifier)
            composerImpl.X(1974425709)
            if (selected.value) {
                val checkEndPadding = app.ui.common.F_2.q(composer, 2131100296)
                val checkModifier = D0_2.k(
                    I.b_2.B(modifier, 0.0f, 0.0f, checkEndPadding, 0.0f, 11),
                    app.ui.common.F_2.q(composer, 2131100298),
                )
                // Drawable 2131165437 and tint D0.t.g are fixed here, unlike the trailing icon,
                // which takes iconResId and color from the constructor.
                X0_2.a(bd.s_2.N(2131165437, composer, 0), "", checkModifier, D0.t.g, composer, 3128, 0)
            }
            composerImpl.p(false)

            android.support.v4.media.session.b_2.o(null, text, color, null, 0, 0, composer, 0, 57)

            composerImpl.X(1974444357)
            val iconId = iconResId
            // A null iconResId leaves out the trailing icon, but the X and p(false) pair still
            // runs either way.
            if (iconId != null) {
                val iconModifier = D0_2.k(
                    I.b_2.B(baseModifier, app.ui.common.F_2.q(composer, 2131100296), 0.0f, 0.0f, 0.0f, 14),
                    app.ui.common.F_2.q(composer, 2131100303),
                )
                // The trailing icon uses the text color and an empty content description, after
                // start padding read from a dimension resource.
                X0_2.a(bd.s_2.N(iconId, composer, 0), "", iconModifier, color, composer, 56, 0)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
