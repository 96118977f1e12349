/*
 * Routes a view click to one of a big-news item's two actions, chosen by a kind code fixed at
 * construction.
 */
package app.banner;

import android.view.View;

import explorer.viewitem.BigNews;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final BigNews item;

    public ItemClickListener(BigNews bigNews, int i10) {
        this.kind = i10;
        this.item = bigNews;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs the tag action; any other value, such as 1, runs the item action.
        switch (this.kind) {
            case 0:
                this.item.getClickTag().invoke();
                break;
            default:
                this.item.getClickItem().invoke();
                break;
        }
    }
}
