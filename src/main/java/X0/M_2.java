/*
 * Exposes three of the Android composition locals as static fields, so Java callers can read the
 * current configuration, context and view through the composer.
 */
package X0;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** The Android composition locals, in the order they are declared. */
public final class M_2 {
    private M_2() {
    }

    public static final ProvidableCompositionLocal<Configuration> a = AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final ProvidableCompositionLocal<Context> b = AndroidCompositionLocals_androidKt.getLocalContext();
    public static final ProvidableCompositionLocal<View> g = AndroidCompositionLocals_androidKt.getLocalView();
}
