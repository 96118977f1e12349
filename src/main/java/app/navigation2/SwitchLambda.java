/*
 * Provides three composable bodies chosen by kind. Kind 0 calls g0.i_2.a with default arguments,
 * kind 1 draws a resource icon tinted with the theme's brandAccent colour, and any other value
 * emits a layout node holding one glide.c_2.j child. Each branch first tests the p2 flags and
 * skips its group when the composer allows. The two static instances are the ones wrapped by
 * EmptyLambdaHolder and SecondLambdaHolder.
 */
package app.navigation2;

import I.D0_2;
import app.ui.compose3.X0_2;
import i0.c1_2;
import app.theme.ThemeColors;
import app.theme.ThemeColorsProvider;

public final class SwitchLambda implements Cc.o_2 {
    /**
     * Shared kind-0 instance, wrapped by EmptyLambdaHolder.
     */
    public static final SwitchLambda emptyContent = new SwitchLambda(0);
    /**
     * Shared kind-1 instance, wrapped by SecondLambdaHolder.
     */
    public static final SwitchLambda errorContent = new SwitchLambda(1);
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only kinds 0 and 1 have their own cases; a value such as 2 reaches the default branch.
        switch (this.kind) {
            case 0: {
                i0.m composer = (i0.m) p1;
                i0.r_2 composer2;
                // Skip when nothing changed and recomposition can be skipped
                if ((((Number) p2).intValue() & 3) == 2 && (composer2 = (i0.r_2) composer).A()) {
                    composer2.R();
                } else {
                    // g0.i_2.a gets null and zero defaults for its first five arguments.
                    g0.i_2.a.a(null, 0.0F, 0.0F, null, 0L, composer, 196608);
                }
                return oc.B_2.a;
            }
            case 1: {
                i0.m composer3 = (i0.m) p1;
                i0.r_2 composer2;
                // This is the same skip test as kind 0: p2 = 2 with A() true returns without
                // drawing.
                if ((((Number) p2).intValue() & 3) == 2 && (composer2 = (i0.r_2) composer3).A()) {
                    composer2.R();
                } else {
                    // The painter and description string are loaded from resource ids before the
                    // theme is read.
                    J0.f_2 painterResource = app.ui.common.M_2.h0(2131165419, composer3, 6);
                    String stringResource = app.ui.common.H_2.E(composer3, 2131951844);
                    c1_2 localThemeColors = ThemeColorsProvider.LocalThemeColors;
                    i0.r_2 composer2Cast = (i0.r_2) composer3;
                    // The tint comes from the ThemeColors composition local, so the icon follows
                    // the active theme.
                    X0_2.b(painterResource, stringResource, null, ((ThemeColors) composer2Cast.j(localThemeColors)).brandAccent, composer2Cast, 0, 4);
                }
                return oc.B_2.a;
            }
            default: {
                i0.m composer4 = (i0.m) p1;
                i0.r_2 composer2;
                if ((((Number) p2).intValue() & 3) == 2 && (composer2 = (i0.r_2) composer4).A()) {
                    composer2.R();
                } else {
                    w0.h_2 alignments = w0.c_2.e;
                    w0.o_2 modifier2 = w0.o_2.a;
                    // The box modifier is D0_2.s applied to the base modifier w0.o_2.a.
                    w0.r_2 modifierOf = D0_2.s(modifier2, 3);
                    U0.U_2 boxMeasurePolicy = I.p_2.d(alignments, false);
                    i0.r_2 composer2Cast2 = (i0.r_2) composer4;
                    // The composer's hash T is folded to an int for the W0.g_2.j setter below.
                    int hashCode = Long.hashCode(composer2Cast2.T);
                    i0.m0_2 recomposeScope = composer2Cast2.l();
                    w0.r_2 materialize = w0.a_2.c(composer4, modifierOf);
                    W0.h_2.w0_3.getClass();
                    W0.f_2 nodeConstructor = W0.g_2.b;
                    // b0 starts the node. S then chooses between creating it with nodeConstructor
                    // and reusing it with l0, following the same sequence as HeaderLambda.
                    composer2Cast2.b0();
                    if (composer2Cast2.S) {
                        composer2Cast2.k(nodeConstructor);
                    } else {
                        composer2Cast2.l0();
                    }
                    // The setters follow HeaderLambda's order: measure policy, locals, key hash,
                    // W0.g_2.k, then the materialized modifier.
                    i0.s_2.E(W0.g_2.g, composer4, boxMeasurePolicy);
                    i0.s_2.E(W0.g_2.f, composer4, recomposeScope);
                    i0.s_2.w(composer4, hashCode, W0.g_2.j);
                    i0.s_2.A(composer4, W0.g_2.k);
                    i0.s_2.E(W0.g_2.d, composer4, materialize);
                    // The single child is drawn with the plain base modifier, not the box's
                    // modifier.
                    com.bumptech.glide.c_2.j(modifier2, composer4, 0, 0);
                    // p(true) pairs with b0 above and ends the node.
                    composer2Cast2.p(true);
                }
                return oc.B_2.a;
            }
        }
    }
}
