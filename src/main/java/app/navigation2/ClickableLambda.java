/*
 * Keeps the modifier, enabled state, text, icon resource id, click callback and flag ints of one
 * composable call. invoke replays that call through b_2.e, passing the composer from p1 and
 * recomputed change flags, and returns oc.B_2.a.
 */
package app.navigation2;

public final class ClickableLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final boolean enabled;
    public final String text;
    public final int iconRes;
    public final Cc.a_2 onClick;
    public final int changed;
    public final int flags;

    public ClickableLambda(w0.r_2 modifier, boolean enabled, String text, int iconRes, Cc.a_2 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // changed gets bit 0 set before i0.s_2.H: 0 becomes 1 and 6 becomes 7.
        int changedFlags = i0.s_2.H(this.changed | 1);
        android.support.v4.media.session.b_2.e(this.modifier, this.enabled, this.text, this.iconRes, this.onClick, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
