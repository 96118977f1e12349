/*
 * Stand-in for an internal class of the Didomi consent SDK (see Didomi.java), kept because the
 * program's shared click listener (app.ui.input.MenuClickListener) names it. The stand-in shows
 * no consent notice, so nothing creates its handlers' views.
 */
package io.didomi.sdk;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class rf {
    /** A click on one of the notice's views; there is no notice here, so it does nothing. */
    public static void b(Function1<?, ?> host, kg.c_2 payload, View view) {
    }
}
