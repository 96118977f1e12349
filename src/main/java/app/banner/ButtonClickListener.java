/*
 * Routes a view click to a program item's click action through a kind code fixed at construction.
 */
package app.banner;

import android.view.View;

import explorer.viewitem.Program;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Program action;

    public ButtonClickListener(Program programViewItem, int i10) {
        this.kind = i10;
        this.action = programViewItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches run the same item action, so any kind value, 0 or otherwise, gives the
        // same result.
        switch (this.kind) {
            case 0:
                this.action.getClickItem().invoke();
                break;
            default:
                this.action.getClickItem().invoke();
                break;
        }
    }
}
