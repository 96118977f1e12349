/*
 * Runs a stored no-argument handler on each click. The variants differ only in how they treat a
 * missing handler.
 */
package app.ui.input;

import android.view.View;

import Cc.a_2;

public final class SwitchClickListener implements View.OnClickListener {
    public final a_2 handler;
    public final int variant;

    public SwitchClickListener(int variant, a_2 handler) {
        this.variant = variant;
        this.handler = handler;
    }

    public void onClick(View v) {
        a_2 alert;
        // Variant 0 prints a console line when the handler is null and variant 2 ignores a null
        // silently; variant 1 and variants 3 and up call it unchecked, so they need a non-null
        // handler.
        switch (this.variant) {
            case 0:
                a_2 action = this.handler;
                if (action != null) {
                    action.invoke();
                    return;
                }
                System.out.println("font size selector not handled");
                return;
            case 1:
                this.handler.invoke();
                return;
            case 2:
                alert = this.handler;
                if (alert != null) {
                    alert.invoke();
                }
                return;
            default:
                this.handler.invoke();
                return;
        }
    }
}
