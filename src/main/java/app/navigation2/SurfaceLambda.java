/*
 * Composes a bordered, clickable card through bc.a_2.n. The modifier is adjusted with a dimension,
 * the rounded shape and border width come from dimension resources, and the border takes the
 * stored colour. The click listener built from content is remembered across recompositions. The
 * card's body is a ReadSuspendable built from label and the same colour.
 */
package app.navigation2;

import I.D0_2;

public final class SurfaceLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final long color;
    public final Cc.a_2 content;
    public final String label;

    public SurfaceLambda(w0.r_2 modifier, long color, Cc.a_2 content, String label) {
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        i0.r_2 composer2;
        // p2 & 3 == 2 together with A() lets R() skip this group. For example, p2 = 2 skips, while
        // p2 = 1 rebuilds the card.
        if ((((Number) p2).intValue() & 3) == 2 && (composer2 = (i0.r_2) composer).A()) {
            composer2.R();
        } else {
            I.t0_2 paddingValues = I.b_2.e(0.0F, 3);
            float f = app.ui.common.F_2.q(composer, 2131099930);
            w0.r_2 cardModifier = D0_2.a(this.modifier, 1, f);
            Q.d_2 roundedCornerShape = Q.e_2.a(app.ui.common.F_2.q(composer, 2131100122));
            float f3 = app.ui.common.F_2.q(composer, 2131100129);
            long j = this.color;
            C.I_2 borderStroke = C.A_2.a(j, f3);
            i0.r_2 composer3 = (i0.r_2) composer;
            // X and the p(false) call below bracket the remember step, so they must stay paired.
            composer3.X(31974441);
            Cc.a_2 clickAction = this.content;
            // f reports whether clickAction differs from the value the composer saw before. That
            // or a stored i0.l.a forces a new listener.
            boolean changed = composer3.f(clickAction);
            Object rememberedValue = composer3.L();
            // Remember the click callback until it changes
            if (changed || rememberedValue == i0.l.a) {
                // The new listener wraps clickAction and is stored with i0, so later passes reuse
                // the same instance until clickAction changes.
                rememberedValue = new MenuSelectionListener(8, clickAction);
                composer3.i0(rememberedValue);
            }
            Cc.a_2 onClick = (Cc.a_2) rememberedValue;
            composer3.p(false);
            // The body is created through q0.d_2.d with the composer, capturing label and the
            // border colour.
            bc.a_2.n(onClick, cardModifier, false, roundedCornerShape, null, borderStroke, paddingValues, null, q0.d_2.d(-462092511, new ReadSuspendable(this.label, j, 3), composer3), composer3, 817889280, 308);
        }
        return oc.B_2.a;
    }
}
