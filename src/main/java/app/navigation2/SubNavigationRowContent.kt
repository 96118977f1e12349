/*
 * Draws a sub-navigation row inside a flow-row scope: a chip holding label, then a weighted row
 * whose content is a FlowRowItemContent built from the other fields. The chip takes its background
 * and border colors from LocalAppColors, and its size and padding from F_2.q lookups.
 */
package app.navigation2

import I.D0_2
import colors.AppColors
import colors.ColorLocals
import i0.c1_2
import app.ui.NavigationStyle

class SubNavigationRowContent(
    val label: String,
    val title: String,
    val style: NavigationStyle,
    val subtitle: String,
    val count: Int,
    val onClick: Cc.a_2
) : Cc.p_2 {

    override fun h(o1: Any?, o2: Any?, o3: Any?): Any? {
        val flowRowScope = o1 as I.W_2
        val composer = o2 as i0.m
        val changed = (o3 as Number).toInt()

        // The mask-6 widening is computed inline and not stored, because changed is read-only. For
        // example, 16 with f false becomes 18 for this test alone.
        if (((if ((changed and 6) == 0) changed or (if ((composer as i0.r_2).f(flowRowScope)) 4 else 2) else changed) and 0x13) == 18
            && (composer as i0.r_2).A()
        ) {
            (composer as i0.r_2).R()
        } else {
            val spacing = app.ui.common.F_2.q(composer, 2131101539)
            val modifier: w0.r_2 = w0.o_2.a
            val sizedModifier = D0_2.k(modifier, spacing)
            val shape = Q.e_2.a
            val clippedModifier = A0.g_2.b(sizedModifier, shape)
            val colorsLocal: c1_2 = ColorLocals.LocalAppColors
            val composerImpl = composer as i0.r_2
            val backgroundModifier = C.A_2.g(clippedModifier, (composerImpl.j(colorsLocal) as AppColors).chipBackground, D0.A_2.b)
            // The border width is half the value F_2.q returns for 2131101540.
            val borderWidth = app.ui.common.F_2.q(composerImpl, 2131101540) / 2
            val border = C.A_2.a((composerImpl.j(colorsLocal) as AppColors).chipBorder, borderWidth)
            // The same F_2.q value goes into the first and third padding arguments, with zero in
            // the others. The border is applied to the modifier before this padding.
            val labelModifier = flowRowScope.a(
                I.b_2.B(
                    C.A_2.h(backgroundModifier, border.a, border.b, shape),
                    app.ui.common.F_2.q(composerImpl, 2131101538),
                    0.0f,
                    app.ui.common.F_2.q(composerImpl, 2131101538),
                    0.0f,
                    10
                )
            )
            be.m.i(label, labelModifier, composerImpl, 48)

            // The weight is 1.0. The checks reject a weight not above zero and cap one above
            // Float.MAX_VALUE.
            var f = 1.0f
            if (!(1.0f > 0.0)) {
                J.a_2.a("invalid weight; must be greater than zero")
            }
            if (1.0f > Float.MAX_VALUE) {
                f = Float.MAX_VALUE
            }
            val weightElement = I.k0_2(f, true)
            modifier.f(weightElement)
            val rowModifier = flowRowScope.a(D0_2.r(weightElement, 3))
            val arrangement = I.h_2.f
            // The row content is a FlowRowItemContent wrapped by q0.d_2.d under its own key. It
            // receives title, style, subtitle, count and onClick, while label is drawn only in the
            // chip above.
            I.b_2.c(
                rowModifier,
                arrangement,
                null,
                null,
                0,
                0,
                q0.d_2.d(784921341, FlowRowItemContent(title, style, subtitle, count, onClick), composerImpl),
                composerImpl,
                1572912,
                60
            )
        }
        return oc.B_2.a
    }
}
