/*
 * Stand-in for the Didomi consent SDK's toggle view (see io.didomi.sdk.Didomi), kept because the
 * program's shared click listener (app.dailymotion.ClickDispatcher) names it. The stand-in shows
 * no consent notice, so nothing creates the view; a click on one only flips its state.
 */
package io.didomi.sdk.view.mobile;

import android.content.Context;
import android.view.View;

public class DidomiToggle extends View {
    private boolean checked;

    public DidomiToggle(Context context) {
        super(context);
    }

    /** A click on the toggle: flips its state. */
    public static void a(DidomiToggle toggle, View view) {
        toggle.checked = !toggle.checked;
    }
}
