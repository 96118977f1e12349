package bd;

import androidx.compose.runtime.Composer;

/** The shrunk holder of the string read that the compiled screens call. */
public final class H_2 {
    private H_2() {
    }

    /** A string resource. */
    public static String E(Composer composer, int id) {
        return app.ui.common.H_2.E(composer, id);
    }
}
