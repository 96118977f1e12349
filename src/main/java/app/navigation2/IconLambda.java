/*
 * Replays one of two composable calls with the same captured modifier, text, optional icon,
 * callback and flags. kind 0 forwards to b_2.y and any other value forwards to glide.d_2.a. Both
 * branches cast p1 to the composer, set bit 0 on changed before i0.s_2.H, and return oc.B_2.a.
 */
package app.navigation2;

public final class IconLambda implements Cc.o_2 {
    public final int kind;
    public final w0.r_2 modifier;
    public final String text;
    public final Integer icon;
    public final Cc.a_2 onClick;
    public final int changed;
    public final int flags;

    /**
     * kind is the last parameter but decides which callee runs, so a caller must pass it seventh.
     */
    public IconLambda(w0.r_2 modifier, String text, Integer icon, Cc.a_2 onClick, int changed, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind other than 0, such as 1 or -1, takes the default branch.
        switch (this.kind) {
            case 0:
                i0.m composer = (i0.m) p1;
                ((Integer) p2).getClass();
                int changedFlags = i0.s_2.H(this.changed | 1);
                android.support.v4.media.session.b_2.y(this.modifier, this.text, this.icon, this.onClick, composer, changedFlags, this.flags);
                return oc.B_2.a;
            default:
                i0.m composer2 = (i0.m) p1;
                ((Integer) p2).getClass();
                int changedFlags2 = i0.s_2.H(this.changed | 1);
                com.bumptech.glide.d_2.a(this.modifier, this.text, this.icon, this.onClick, composer2, changedFlags2, this.flags);
                return oc.B_2.a;
        }
    }
}
