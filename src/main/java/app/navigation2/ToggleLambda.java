/*
 * Captures a toggle's modifier, enabled state, label, checked state and callback. When the runtime
 * invokes it, the toggle call b_2.c is re-run with the composer from p1 and flags rebuilt from
 * changed, and oc.B_2.a is returned.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ToggleLambda implements Cc.o_2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String label;
    public final boolean checked;
    public final Cc.a_2 onToggle;
    public final int changed;
    public final int flags;

    public ToggleLambda(Modifier modifier, boolean enabled, String label, boolean checked, Cc.a_2 onToggle, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.checked = checked;
        this.onToggle = onToggle;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is OR-ed into changed before i0.s_2.H; a saved 2 becomes 3. flags is passed on
        // unchanged.
        int changedFlags = i0.s_2.H(this.changed | 1);
        android.support.v4.media.session.b_2.c(this.modifier, this.enabled, this.label, this.checked, this.onToggle, composer, changedFlags, this.flags);
        return oc.B_2.a;
    }
}
