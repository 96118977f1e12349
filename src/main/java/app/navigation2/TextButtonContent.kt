/*
 * Lays out a text button's content on one line: the text with its click handler and alignment,
 * then an optional icon, both given the theme's brandAccent color. That color is read from
 * LocalThemeColors through the composer each time h passes the skip check. The caller's
 * horizontalArrangement goes into the measure policy, so the placement of the text and icon is
 * decided outside this class.
 */
package app.navigation2

import I.D0_2
import I.x0_2
import app.theme.ThemeColors
import app.theme.ThemeColorsProvider
import app.ui.compose3.X0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import com.ldf.tele7.R
import i0.*

class TextButtonContent(
    val horizontalArrangement: Arrangement.Horizontal,
    val text: String,
    val textStyle: TextAlign,
    val onClick: Cc.a_2,
    val iconResId: Int?,
) : Cc.p_2<RowScope, i0.m, Int, Unit> {
    override fun h(scope: RowScope, composer: i0.m, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
            composer.R()
        } else {
            val composerImpl = composer as i0.r_2
            // Named borderColor, but this value is passed as both the text color and the icon
            // color.
            val borderColor = (composerImpl.j(ThemeColorsProvider.LocalThemeColors) as ThemeColors).brandAccent
            val verticalAlignment = w0.c_2.k
            val measurePolicy = x0_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val baseModifier = w0.o_2.a
            val rowModifier = w0.a_2.c(composerImpl, baseModifier)
            val constructor = W0.g_2.b
            // Row layout node
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            i0.s_2.E(W0.g_2.g, composerImpl, measurePolicy)
            i0.s_2.E(W0.g_2.f, composerImpl, localMap)
            i0.s_2.w(composerImpl, compositeKeyHash, W0.g_2.j)
            i0.s_2.A(composerImpl, W0.g_2.k)
            i0.s_2.E(W0.g_2.d, composerImpl, rowModifier)
            // onClick and the TextAlign in textStyle go to this text call alone, not to the
            // surrounding layout node.
            android.support.v4.media.session.b_2.p(null, text, borderColor, textStyle, onClick, composerImpl, 0, 1)
            composerImpl.X(-833149135)
            // A null iconResId skips the icon, but the X and p(false) calls still run on both
            // paths.
            if (iconResId != null) {
                val iconModifier = D0_2.c(
                    I.b_2.B(baseModifier, app.ui.common.F_2.q(composerImpl, R.dimen.text_button_icon_padding_start), 0.0f, 0.0f, 0.0f, 14),
                    app.ui.common.F_2.q(composerImpl, R.dimen.button_icon_size),
                )
                // Unlike the outlined buttons, the icon's content description is the button text
                // rather than an empty string.
                X0_2.a(bd.s_2.N(iconResId, composerImpl, 0), text, iconModifier, borderColor, composerImpl, 8, 0)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
