/*
 * Replays one composable call for the Compose runtime. It saves the call's modifier, enabled
 * state, text, click callback, colour and flag ints. When invoke runs, it takes the composer from
 * p1, recomputes the change flags and forwards everything to b_2.d. It then returns oc.B_2.a.
 */
package app.navigation2;

public final class ActionLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final boolean enabled;
    public final String text;
    public final Cc.a_2 onClick;
    public final long color;
    public final int changed;
    public final int flags;

    public ActionLambda(w0.r_2 modifier, boolean enabled, String text, Cc.a_2 onClick, long color, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.color = color;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // Bit 0 is OR-ed in before i0.s_2.H, so a saved changed of 4 goes in as 5.
        int changedFlags = i0.s_2.H(this.changed | 1);
        android.support.v4.media.session.b_2.d(this.modifier, this.enabled, this.text, this.onClick, this.color, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
