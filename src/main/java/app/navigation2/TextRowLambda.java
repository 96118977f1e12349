/*
 * Saves a row's modifier, text, optional icon, content description and click callback. invoke
 * forwards them to b_2.x with the composer taken from p1 and flags rebuilt from changed, then
 * returns oc.B_2.a.
 */
package app.navigation2;

public final class TextRowLambda implements Cc.o_2 {
    public final w0.r_2 modifier;
    public final String text;
    public final Integer icon;
    public final String contentDescription;
    public final Cc.a_2 onClick;
    public final int changed;
    public final int flags;

    public TextRowLambda(w0.r_2 modifier, String text, Integer icon, String contentDescription, Cc.a_2 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i0.m composer = (i0.m) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on in changed before i0.s_2.H, so a saved 8 becomes 9.
        int changedFlags = i0.s_2.H(this.changed | 1);
        android.support.v4.media.session.b_2.x(this.modifier, this.text, this.icon, this.contentDescription, this.onClick, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
