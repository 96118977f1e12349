package app.navigation2;

import I.x0_2;
import I.z0_2;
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
        i0.m cast = (i0.m) p1;
        i0.r_2 skipComposer;
        if ((((Number) p2).intValue() & 3) == 2 && (skipComposer = (i0.r_2) cast).A()) {
            skipComposer.R();
        } else {
            w0.g_2 alignments = w0.c_2.k;
            z0_2 rowMeasurePolicy = x0_2.a(I.h_2.a, alignments, cast, 48);
            i0.r_2 composer2 = (i0.r_2) cast;
            int hashCode = Long.hashCode(composer2.T);
            i0.m0_2 recomposeScope = composer2.l();
            w0.o_2 modifier = w0.o_2.a;
            w0.r_2 materialize = w0.a_2.c(cast, modifier);
            W0.h_2.w0_3.getClass();
            W0.f_2 nodeConstructor = W0.g_2.b;
            // Start sequence: b0, then k when S is set or l0 otherwise, then the setters. The
            // p(true) at the end must match it.
            composer2.b0();
            if (composer2.S) {
                composer2.k(nodeConstructor);
            } else {
                composer2.l0();
            }
            i0.s_2.E(W0.g_2.g, cast, rowMeasurePolicy);
            i0.s_2.E(W0.g_2.f, cast, recomposeScope);
            i0.s_2.w(cast, hashCode, W0.g_2.j);
            i0.s_2.A(cast, W0.g_2.k);
            i0.s_2.E(W0.g_2.d, cast, materialize);
            // The icon padding and the title padding use the same dimension resource, so they
            // change together.
            w0.r_2 paddedModifier = I.b_2.x(modifier, app.ui.common.F_2.q(cast, 2131100123));
            X0_2.a(bd.s_2.N(this.iconRes, cast, 0), "", paddedModifier, D0.t.g, cast, 3128, 0);
            long j = ((ThemeColors) composer2.j(ThemeColorsProvider.LocalThemeColors)).specificOnLight;
            android.support.v4.media.session.b_2.o(I.b_2.B(modifier, 0.0F, 0.0F, app.ui.common.F_2.q(cast, 2131100123), 0.0F, 11), this.title, j, null, 0, 0, cast, 0, 56);
            composer2.p(true);
        }
        return oc.B_2.a;
    }
}
