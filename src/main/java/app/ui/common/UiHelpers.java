package app.ui.common;

import androidx.compose.runtime.Composer;

/**
 * The UI helpers that the compiled screens call with an explicit composer, handed on to the
 * composable functions beside them.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** The colour of a resource, as a packed colour value. */
    public static long colorResource(Composer composer, int id) {
        return ColorResourcesKt.colorResourceValue(id, composer, 0);
    }

    /** The colour of a resource, as a packed colour value. */
    public static long getColorFromResource(Composer composer, int id) {
        return colorResource(composer, id);
    }
}
