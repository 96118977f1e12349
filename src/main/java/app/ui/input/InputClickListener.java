/*
 * Forwards each click to a one-argument Kotlin function, passing the clicked view; every variant
 * does the same.
 */
package app.ui.input;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class InputClickListener implements View.OnClickListener {
    public final Function1 action;
    public final int variant;

    /**
     * The action must be non-null, because onClick calls it without a check.
     */
    public InputClickListener(Function1 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    public void onClick(View v) {
        switch (this.variant) {
            case 0:
                this.action.invoke(v);
                return;
            default:
                this.action.invoke(v);
        }
    }
}
