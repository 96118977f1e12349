/*
 * Renders a text button label in buttonText from LocalAppColors, adjusted by D0.t.b with a value
 * from bd.s_2.u(enabled). As a result, the enabled flag affects only the label's color.
 */
package app.navigation2

import I.A0_2
import colors.AppColors
import colors.ColorLocals
import i0.c1_2

class TextButtonLabelContent(val text: String, val enabled: Boolean) : Cc.p_2 {

    override fun h(o1: Any?, o2: Any?, o3: Any?): Any? {
        val textButton = o1 as A0_2
        val composer = o2 as i0.m
        val changed = (o3 as Number).toInt()

        if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
            (composer as i0.r_2).R()
        } else {
            val colorsLocal: c1_2 = ColorLocals.LocalAppColors
            val composerImpl = composer as i0.r_2
            val textColor = D0.t.b((composerImpl.j(colorsLocal) as AppColors).buttonText, bd.s_2.u(enabled, composerImpl))
            android.support.v4.media.session.b_2.o(null, text, textColor, null, 0, 0, composerImpl, 0, 57)
        }
        return oc.B_2.a
    }
}
