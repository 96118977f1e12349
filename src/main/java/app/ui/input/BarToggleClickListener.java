/*
 * Handles a tap on one of a bottom bar's two toggles. Variant 0 runs the alert toggle and any
 * other value runs the bookmark toggle; each runs an optional handler, flips its checked flag and
 * redraws its icon.
 */
package app.ui.input;

import android.view.View;

import Cc.a_2;

import com.ldf.tele7.ui.component.xml.BottomBar;

public final class BarToggleClickListener implements View.OnClickListener {
    public final BottomBar bar;
    public final a_2 handler;
    public final int variant;

    public BarToggleClickListener(a_2 handler, BottomBar bar, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.bar = bar;
    }

    public void onClick(View v) {
        a_2 alert;
        BottomBar bookmarkBar;
        BottomBar alertBar;
        a_2 alert2;
        switch (this.variant) {
            case 0:
                alertBar = this.bar;
                alert2 = this.handler;
                int count = BottomBar.DEFAULT_INDEX;
                if (alert2 != null) {
                    // The handler runs before the flag flips, so anything it reads from the bar
                    // still shows the state from before the tap.
                    alert2.invoke();
                } else {
                    // A null handler does not stop the flag from flipping; this console line is
                    // the only sign of it, while the bookmark branch skips a null handler
                    // silently.
                    System.out.println("alert not handled");
                }
                alertBar.alertChecked ^= true;
                alertBar.updateAlertIcon();
                return;
            default:
                bookmarkBar = this.bar;
                alert = this.handler;
                int slot = BottomBar.DEFAULT_INDEX;
                if (alert != null) {
                    alert.invoke();
                }
                bookmarkBar.bookmarkChecked ^= true;
                bookmarkBar.updateBookmarkIcon();
        }
    }
}
