package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

/** The shrunk holder of the resource reads that the compiled screens make with their composer. */
public final class F_2 {
    private F_2() {
    }

    /** A dimension resource in dp, as the compiled screens pass a Dp. */
    public static float q(Composer composer, int id) {
        return PrimitiveResources_androidKt.dimensionResource(id, composer, 0);
    }

    /** An integer resource. */
    public static int D(Composer composer, int id) {
        return PrimitiveResources_androidKt.integerResource(id, composer, 0);
    }
}
