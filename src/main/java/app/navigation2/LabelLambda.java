/*
 * Re-runs AppUtils.ColoredText with a saved modifier, text and colour whenever the runtime calls
 * invoke with a composer.
 */
package app.navigation2;

import app.reflect.AppUtils;

public final class LabelLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final String text;
    public final long color;
    public final int flags;

    /**
     * Parameters arrive as flags, color, text, modifier, which is the reverse of the field order.
     */
    public LabelLambda(int flags, long color, String text, w0.r_2 modifier) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // Here the change bits come from flags, with bit 0 set, before i0.s_2.H.
        int changedFlags = i0.s_2.H(this.flags | 1);
        AppUtils.ColoredText(this.modifier, this.text, this.color, composer, changedFlags);
        return oc.B_2.a;
    }
}
