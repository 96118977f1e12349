/*
 * Renders one flow-row item: the title in the theme's labelColor, then a style-dependent part
 * built from subtitle. The second style also uses count and onClick.
 */
package app.navigation2

import colors.AppColors
import colors.ColorLocals
import i0.c1_2
import app.ui.NavigationStyle

class FlowRowItemContent(
    val title: String,
    val style: NavigationStyle,
    val subtitle: String,
    val count: Int,
    val onClick: Cc.a_2
) : Cc.p_2 {

    override fun h(o1: Any?, o2: Any?, o3: Any?): Any? {
        val flowRowScope = o1 as I.W_2
        val composer = o2 as i0.m
        var changed = (o3 as Number).toInt()

        // Mask-6 bits are set to 4 or 2 from f(flowRowScope). The 0x13 == 18 test then decides
        // whether to call R instead of drawing.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as i0.r_2).f(flowRowScope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && (composer as i0.r_2).A()) {
            (composer as i0.r_2).R()
        } else {
            val labelModifier = flowRowScope.a(w0.o_2.a)
            val colorsLocal: c1_2 = ColorLocals.LocalAppColors
            val composerImpl = composer as i0.r_2
            Jc.J_2.q(labelModifier, title, (composerImpl.j(colorsLocal) as AppColors).labelColor, 0, 0, null, composerImpl, 0, 120)

            // Ordinal 0 passes only subtitle, ordinal 1 adds count and onClick, and any other
            // ordinal throws through M2.a_2.g.
            when (style.ordinal) {
                0 -> {
                    composerImpl.X(-1800478522)
                    com.bumptech.glide.c_2.s(flowRowScope, subtitle, 0, composerImpl, changed and 0xe)
                    composerImpl.p(false)
                }
                1 -> {
                    composerImpl.X(-1800475398)
                    com.bumptech.glide.c_2.q(flowRowScope, subtitle, count, onClick, composerImpl, changed and 0xe)
                    composerImpl.p(false)
                }
                else -> throw M2.a_2.g(-1800480096, composerImpl, false)
            }
        }
        return oc.B_2.a
    }
}
