/*
 * Draws a header line of two children: an icon from iconRes, then the title text, inside one
 * layout node whose measure policy comes from x0_2.a with vertical alignment w0.c_2.k. invoke
 * either skips the group when the runtime reports nothing changed, or opens the node and sets its
 * measure policy, composition locals, key hash and modifier. It then emits the padded icon and the
 * theme-coloured, padded title, and closes the node.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import com.ldf.tele7.R;
import kotlin.jvm.functions.Function0;

import I.x0_2;
import app.ui.compose3.X0_2;
import app.theme.ThemeColors;
import app.theme.ThemeColorsProvider;

public final class HeaderLambda implements Cc.o_2 {
    public final int iconRes;
    public final String title;

    public HeaderLambda(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skipping happens only when bits 0–1 of p2 equal 2 and the composer allows it. For
        // example, p2 = 6 gives 6 & 3 = 2, so the group is skipped. p2 = 3 gives 3 and redraws.
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Alignment.Vertical verticalAlignment = w0.c_2.k;
            MeasurePolicy rowMeasurePolicy = x0_2.a(I.h_2.a, verticalAlignment, composer, 48);
            // The compound key hash is folded from long to int for the W0.g_2.j setter below.
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = w0.o_2.a;
            Modifier materializedModifier = w0.a_2.c(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0<Object> nodeConstructor = W0.g_2.b;
            // Start sequence: startReusableNode, then createNode when inserting or useNode
            // otherwise, then the setters. The endNode at the end must match it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // These setters must run after the node is created or reused, and in this order,
            // before any child is emitted.
            i0.s_2.E(W0.g_2.g, composer, rowMeasurePolicy);
            i0.s_2.E(W0.g_2.f, composer, localMap);
            i0.s_2.w(composer, hashCode, W0.g_2.j);
            i0.s_2.A(composer, W0.g_2.k);
            i0.s_2.E(W0.g_2.d, composer, materializedModifier);
            // The icon is padded on all sides by the header_icon_padding dimension.
            Modifier paddedModifier = I.b_2.x(modifier, app.ui.common.F_2.q(composer, R.dimen.header_icon_padding));
            // The icon gets an empty string as its description and uses the padded modifier.
            X0_2.a(bd.s_2.N(this.iconRes, composer, 0), "", paddedModifier, D0.t.g, composer, 3128, 0);
            // The title colour comes from the current ThemeColors composition local, so it follows
            // the surrounding theme.
            long titleColor = ((ThemeColors) composer.consume(ThemeColorsProvider.LocalThemeColors)).specificOnLight;
            // The title reuses header_icon_padding as its third padding offset, with the other
            // three at 0.
            android.support.v4.media.session.b_2.o(I.b_2.B(modifier, 0.0F, 0.0F, app.ui.common.F_2.q(composer, R.dimen.header_icon_padding), 0.0F, 11), this.title, titleColor, null, 0, 0, composer, 0, 56);
            // Closes the node opened by startReusableNode. Every non-skipped pass reaches this
            // line.
            composer.endNode();
        }
        return oc.B_2.a;
    }
}
