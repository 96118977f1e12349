/*
 * Stand-in for an internal class of the Didomi consent SDK (see Didomi.java), kept because the
 * program's shared click listener (app.ui.input.MenuClickListener) names it. The stand-in shows
 * no consent notice, so nothing creates its handlers' views.
 */
package io.didomi.sdk;

import android.view.View;

public final class eg {
    /** A click on one of the notice's views; there is no notice here, so it does nothing. */
    public static void c(cg.f_2 host, vf.a_2 payload, View view) {
    }
}
