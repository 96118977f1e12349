/*
 * Routes a view click to one of a small-news item's two actions, chosen by a kind code fixed at
 * construction.
 */
package app.banner;

import android.view.View;

import explorer.viewitem.SmallNews;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SmallNews action;

    public ActionClickListener(SmallNews smallNews, int i10) {
        this.kind = i10;
        this.action = smallNews;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs the tag action; any other value, such as 1, runs the item action.
        switch (this.kind) {
            case 0:
                this.action.getClickTag().invoke();
                break;
            default:
                this.action.getClickItem().invoke();
                break;
        }
    }
}
