/*
 * Lays out a horizontal line of a text label, an optional "99" badge and an optional trailing
 * icon, with the text and icon both given color. When the skip check on changed fails, h works out
 * four paddings and builds a measure policy from I.h_2.a and verticalAlignment. It then sets up
 * the layout node with that policy, locals, key and modifier, emits the children in order and ends
 * with p(true). Each optional child sits between its own X(key) call and a p(false) call.
 */
package app.navigation2

import I.A0_2
import I.D0_2
import I.x0_2
import app.ui.compose3.X0_2

class OutlinedBadgeButtonContent(
    val text: String,
    val color: Long,
    val showBadge: Boolean,
    val iconResId: Int?,
) : Cc.p_2<A0_2, i0.m, Int, Unit> {
    override fun h(scope: A0_2, composer: i0.m, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
            composer.R()
        } else {
            val verticalAlignment = w0.c_2.k
            // The false argument to we.a_2.r gives a fixed start padding; OutlinedButtonContent
            // passes its selected value in this spot instead.
            val startPadding = we.a_2.r(false, composer)
            val endPadding = app.ui.common.F_2.q(composer, 2131100289)
            // Top and bottom read the same resource, so vertical padding is always symmetric.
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

            android.support.v4.media.session.b_2.o(null, text, color, null, 0, 0, composer, 0, 57)

            composerImpl.X(1737788682)
            // The badge text is the fixed string "99" and appears only when showBadge is true,
            // placed after the label with start padding only.
            if (showBadge) {
                we.a_2.l(
                    I.b_2.B(baseModifier, app.ui.common.F_2.q(composer, 2131100296), 0.0f, 0.0f, 0.0f, 14),
                    "99",
                    composer,
                    0,
                )
            }
            composerImpl.p(false)

            composerImpl.X(1737797105)
            val iconId = iconResId
            // A null iconResId leaves out the icon, yet the X and p(false) calls around it still
            // run on both paths.
            if (iconId != null) {
                val iconModifier = D0_2.k(
                    I.b_2.B(baseModifier, app.ui.common.F_2.q(composer, 2131100299), 0.0f, 0.0f, 0.0f, 14),
                    app.ui.common.F_2.q(composer, 2131100300),
                )
                // The icon has an empty content description and receives the same color value as
                // the text.
                X0_2.a(bd.s_2.N(iconId, composer, 0), "", iconModifier, color, composer, 56, 0)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
