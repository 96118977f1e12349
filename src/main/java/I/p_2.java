/*
 * Wraps Compose's box measure policies and its empty box for callers that build box nodes
 * themselves.
 */
package I;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** A box's measure policy. */
public final class p_2 {
    private p_2() {
    }

    /**
     * Takes no composer, so it can run outside composition; the returned policy may be a shared
     * one rather than a new object.
     */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** An empty box of the modifier's size. */
    public static void a(Modifier modifier, Composer composer, int changed) {
        // Unlike the spacer helper, this passes the caller's changed flags on, so the box can skip
        // when its modifier is unchanged.
        BoxKt.Box(modifier, composer, changed);
    }

    /**
     * The remembered form, which must run inside composition, with changed passed on.
     */
    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints, Composer composer, int changed) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed);
    }
}
