/*
 * Renders a text button's label through P3_2.b, using the buttonLabel style from
 * LocalAppTypography with the stored text, modifier, color and alignment.
 */
package app.navigation2

import I.A0_2

import app.ui.compose3.P3_2

import i0.c1_2
import typography.AppTypography
import typography.TypographyLocals

class TextButtonContent2(
    val textAlign: Int,
    val color: Long,
    val text: String,
    val modifier: w0.r_2
) : Cc.p_2 {

    override fun h(o1: Any?, o2: Any?, o3: Any?): Any? {
        val textButton = o1 as A0_2
        val composer = o2 as i0.m
        val changed = (o3 as Number).toInt()

        if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
            (composer as i0.r_2).R()
        } else {
            val typographyLocal: c1_2 = TypographyLocals.LocalAppTypography
            val composerImpl = composer as i0.r_2
            val textStyle = (composerImpl.j(typographyLocal) as AppTypography).buttonLabel
            // textAlign is a raw Int converted by s1.k_2, whereas the outlined-button variants
            // here always pass 3.
            val align = s1.k_2(textAlign)
            P3_2.b(text, modifier, color, 0L, 0L, null, align, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65016)
        }
        return oc.B_2.a
    }
}
