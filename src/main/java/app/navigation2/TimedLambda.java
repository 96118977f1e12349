/*
 * Holds a text call's modifier, text, colour, line limit and click callback. Each invoke forwards
 * them to glide.c_2.c with the runtime's composer and change flags derived from changed, then
 * returns oc.B_2.a.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class TimedLambda implements Cc.o_2 {
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final int maxLines;
    public final Cc.a_2 onClick;
    public final int changed;
    public final int flags;

    public TimedLambda(Modifier modifier, String text, long color, int maxLines, Cc.a_2 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changed | 1 sets bit 0 first; for example, 4 becomes 5 before i0.s_2.H.
        int changedFlags = i0.s_2.H(this.changed | 1);
        com.bumptech.glide.c_2.c(this.modifier, this.text, this.color, this.maxLines, this.onClick, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
