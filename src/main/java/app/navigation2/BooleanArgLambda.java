/*
 * Saves the inputs of a themed button and re-runs FontLoader.ThemedButton with them each time the
 * runtime invokes it with a composer. It then returns oc.B_2.a.
 */
package app.navigation2;

import app.fonts.FontLoader;

public final class BooleanArgLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Cc.l onAction;
    public final int flags;

    public BooleanArgLambda(w0.r_2 modifier, boolean isEnabled, boolean isSelected, Cc.l onAction, int changed, int flags) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // The flags come only from i0.s_2.H(1), so no field feeds them. flags is passed on
        // separately as the last argument.
        int changedFlags = i0.s_2.H(1);
        FontLoader.ThemedButton(this.modifier, this.isEnabled, this.isSelected, this.onAction, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
