/*
 * Supplies the content of a button row in one of four forms chosen by variant. The forms are plain
 * text, text followed by a chevron icon, text with the standard outlined-button padding, and text
 * with the large padding drawn by b_2.p. Every form takes a RowScope, a composer and an Int flag
 * word, and returns oc.B_2.a. Flags are tested with mask 0x11 only, and no branch widens them from
 * its first argument, unlike the classes that test 0x13.
 */
package app.navigation2

import I.D0_2
import I.x0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.layout.MeasurePolicy

import app.ui.compose3.X0_2
import com.ldf.tele7.R
import i0.*

class OutlinedButtonVariantContent(val text: String, val color: Long, val variant: Int) : Cc.p_2<Any?, Any?, Any?, Any?> {

    override fun h(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val outlinedButton = o1 as RowScope
                val composer = o2 as i0.m
                val changed = (o3 as Number).toInt()
                // With mask 0x11, skipping needs bit 16 set and bit 1 clear. So 16 defers to A(),
                // while 17 or 0 always draw.
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    // Only text and color are supplied, and the remaining arguments are null or 0.
                    android.support.v4.media.session.b_2.o(null, text, color, null, 0, 0, composer, 0, 57)
                }
                return oc.B_2.a
            }
            1 -> {
                val textButton = o1 as RowScope
                val composer = o2 as i0.m
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    val modifier = w0.o_2.a
                    val rowModifier = D0_2.s(modifier, 3)
                    val verticalAlignment = w0.c_2.k
                    // The row's measure policy comes from I.h_2.a with vertical alignment
                    // w0.c_2.k. The modifier is materialized against the composer before the node
                    // is emitted.
                    val measurePolicy: MeasurePolicy = x0_2.a(I.h_2.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as i0.r_2
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = w0.a_2.c(composer, rowModifier)
                    val nodeFactory = W0.g_2.b

                    // Emit the row node holding the label and the trailing icon
                    composerImpl.b0()
                    // S selects the path: when true the node is built from nodeFactory through k,
                    // otherwise l0 is called. Either way, the following s_2 calls hand over the
                    // measure policy, local map, key hash and modifier.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    i0.s_2.E(W0.g_2.g, composer, measurePolicy)
                    i0.s_2.E(W0.g_2.f, composer, localMap)
                    i0.s_2.w(composer, compositeKeyHash, W0.g_2.j)
                    i0.s_2.A(composer, W0.g_2.k)
                    i0.s_2.E(W0.g_2.d, composer, materializedModifier)

                    val textAlign = s1.k_2(3)
                    // The label is emitted before the chevron, so the icon follows it in the row.
                    // text is passed again as the second argument to X0_2.a.
                    android.support.v4.media.session.b_2.o(null, text, color, textAlign, 0, 0, composer, 0, 49)
                    // Padding from outlined_button_icon_padding_start goes in the first slot only, then the size
                    // comes from button_icon_size.
                    val iconModifier = D0_2.c(
                        I.b_2.B(modifier, app.ui.common.F_2.q(composer, R.dimen.outlined_button_icon_padding_start), 0.0f, 0.0f, 0.0f, 14),
                        app.ui.common.F_2.q(composer, R.dimen.button_icon_size)
                    )
                    X0_2.a(bd.s_2.N(R.drawable.ic_menu_chevron, composer, 0), text, iconModifier, color, composer, 8, 0)
                    // p(true) is called once both children have been emitted, matching the b0()
                    // call above.
                    composerImpl.p(true)
                }
                return oc.B_2.a
            }
            2 -> {
                val outlinedButton = o1 as RowScope
                val composer = o2 as i0.m
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    // The four values go to b_2.A as start, top, end, bottom. This is the only one
                    // of variants 0 to 2 that gives b_2.o a modifier.
                    val paddingStart = app.ui.common.F_2.q(composer, R.dimen.outlined_button_padding_start)
                    val paddingEnd = app.ui.common.F_2.q(composer, R.dimen.outlined_button_padding_end)
                    val paddingTop = app.ui.common.F_2.q(composer, R.dimen.outlined_button_padding_vertical)
                    val paddingBottom = app.ui.common.F_2.q(composer, R.dimen.outlined_button_padding_vertical)
                    val paddedModifier = I.b_2.A(w0.o_2.a, paddingStart, paddingTop, paddingEnd, paddingBottom)
                    val textAlign = s1.k_2(3)
                    android.support.v4.media.session.b_2.o(paddedModifier, text, color, textAlign, 0, 0, composer, 0, 48)
                }
                return oc.B_2.a
            }
            else -> {
                // Any variant outside 0 to 2 lands here. It uses the large-padding dimensions and
                // calls b_2.p instead of b_2.o, with no alignment.
                val outlinedButton = o1 as RowScope
                val composer = o2 as i0.m
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as i0.r_2).A()) {
                    composer.R()
                } else {
                    val paddingStart = app.ui.common.F_2.q(composer, R.dimen.outlined_button_large_padding_start)
                    val paddingEnd = app.ui.common.F_2.q(composer, R.dimen.outlined_button_large_padding_end)
                    val paddingTop = app.ui.common.F_2.q(composer, R.dimen.outlined_button_large_padding_vertical)
                    // As in variant 2, top and bottom share one resource, and start and end differ.
                    val paddingBottom = app.ui.common.F_2.q(composer, R.dimen.outlined_button_large_padding_vertical)
                    android.support.v4.media.session.b_2.p(
                        I.b_2.A(w0.o_2.a, paddingStart, paddingTop, paddingEnd, paddingBottom),
                        text,
                        color,
                        null,
                        null,
                        composer,
                        0,
                        24
                    )
                }
                return oc.B_2.a
            }
        }
    }
}
