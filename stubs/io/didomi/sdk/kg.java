/*
 * Stand-in for an internal class of the Didomi consent SDK (see Didomi.java), kept because the
 * program's shared click listener (app.ui.input.MenuClickListener) names it. The stand-in shows
 * no consent notice, so nothing creates these.
 */
package io.didomi.sdk;

public final class kg {
    public static final class b_2 {
    }

    public static final class c_2 {
    }
}
