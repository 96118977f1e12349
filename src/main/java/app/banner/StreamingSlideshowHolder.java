/*
 * Holds a pager row whose list gets its own mixed-item adapter, created once per holder, and
 * exposes the list's layout manager and a string id through the saved-state interface.
 */
package app.banner;

import androidx.recyclerview.widget.RecyclerView;

import app.blocks.ItemDiffCallback;
import app.blocks.MixedItemAdapter;

import app.ui.base2.SavedStateHolder;

import app.ui.binding.PagerBinding;

public final class StreamingSlideshowHolder extends BasePageHolder<PagerBinding> implements SavedStateHolder {
    public final MixedItemAdapter adapter;

    public StreamingSlideshowHolder(PagerBinding pagerBinding) {
        super(pagerBinding);
        MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(new ItemDiffCallback(7), 2);
        pagerBinding.listView.setAdapter(mixedItemAdapter);
        this.adapter = mixedItemAdapter;
    }

    @Override // app.ui.base2.SavedStateHolder
    public final RecyclerView.LayoutManager layoutManager() {
        // Returns whatever layout manager the list view holds, which is null if none has been set.
        return ((PagerBinding) this.getBinding()).listView.getLayoutManager();
    }

    @Override // app.ui.base2.SavedStateHolder
    public final String getId() {
        // A view with no id set gives View.NO_ID, so this returns "-1".
        return String.valueOf(this.itemView.getId());
    }
}
