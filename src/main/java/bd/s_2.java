package bd;

import androidx.compose.material.ContentAlpha;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

/** The shrunk holder of the painter read and the content alpha that the compiled screens call. */
public final class s_2 {
    private s_2() {
    }

    /** A drawable resource as a painter. */
    public static Painter N(int id, Composer composer, int changed) {
        return app.ui.common.M_2.h0(id, composer, changed);
    }

    /** The content alpha of an enabled control, or of a disabled one. */
    public static float u(boolean enabled, Composer composer) {
        return enabled ? ContentAlpha.INSTANCE.getHigh(composer, 0) : ContentAlpha.INSTANCE.getDisabled(composer, 0);
    }
}
