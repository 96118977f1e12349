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

/**
 * A row holding an icon and a title. Content is skipped when the low two bits of p2 equal 2 and
 * A() returns true.
 */
public final class HeaderLambda implements Cc.o_2 {
    public final int iconRes;
    public final String title;

    public HeaderLambda(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer cast = (Composer) p1;
        Composer skipComposer;
        if ((((Number) p2).intValue() & 3) == 2 && (skipComposer = cast).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            Alignment.Vertical alignments = w0.c_2.k;
            MeasurePolicy rowMeasurePolicy = x0_2.a(I.h_2.a, alignments, cast, 48);
            Composer composer2 = cast;
            int hashCode = Long.hashCode(composer2.getCompoundKeyHash());
            CompositionLocalMap recomposeScope = composer2.getCurrentCompositionLocalMap();
            Modifier modifier = w0.o_2.a;
            Modifier materialize = w0.a_2.c(cast, modifier);
            ComposeUiNode.Companion.getClass();
            Function0<Object> nodeConstructor = W0.g_2.b;
            // Start sequence: startReusableNode, then createNode when inserting or useNode
            // otherwise, then the setters. The endNode at the end must match it.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeConstructor);
            } else {
                composer2.useNode();
            }
            i0.s_2.E(W0.g_2.g, cast, rowMeasurePolicy);
            i0.s_2.E(W0.g_2.f, cast, recomposeScope);
            i0.s_2.w(cast, hashCode, W0.g_2.j);
            i0.s_2.A(cast, W0.g_2.k);
            i0.s_2.E(W0.g_2.d, cast, materialize);
            // The icon padding and the title padding use the same dimension resource, so they
            // change together.
            Modifier paddedModifier = I.b_2.x(modifier, app.ui.common.F_2.q(cast, R.dimen.header_icon_padding));
            X0_2.a(bd.s_2.N(this.iconRes, cast, 0), "", paddedModifier, D0.t.g, cast, 3128, 0);
            long j = ((ThemeColors) composer2.consume(ThemeColorsProvider.LocalThemeColors)).specificOnLight;
            android.support.v4.media.session.b_2.o(I.b_2.B(modifier, 0.0F, 0.0F, app.ui.common.F_2.q(cast, R.dimen.header_icon_padding), 0.0F, 11), this.title, j, null, 0, 0, cast, 0, 56);
            composer2.endNode();
        }
        return oc.B_2.a;
    }
}
