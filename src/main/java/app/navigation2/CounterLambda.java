/*
 * Captures a modifier, text, colour and click callback. invoke forwards them with the runtime's
 * composer and fresh change flags to glide.d_2.h, then returns oc.B_2.a.
 */
package app.navigation2;

public final class CounterLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final String text;
    public final long color;
    public final Cc.a_2 onClick;
    public final int changed;
    public final int flags;

    public CounterLambda(w0.r_2 modifier, String text, long color, Cc.a_2 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on in changed before conversion; for example, 2 becomes 3.
        int changedFlags = i0.s_2.H(this.changed | 1);
        com.bumptech.glide.d_2.h(this.modifier, this.text, this.color, this.onClick, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
