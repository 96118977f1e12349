package app.banner;

import androidx.recyclerview.widget.RecyclerView;

import app.blocks.ItemDiffCallback;
import app.blocks.MixedItemAdapter;

import app.ui.base2.SavedStateHolder;

import app.ui.binding.RecyclerListBinding;

/**
 * Holds a list row with its own mixed-item adapter, created once per holder, and exposes the
 * list's layout manager and a string id through the saved-state interface.
 */
public final class ProgramSlideshowHolder extends BasePageHolder<RecyclerListBinding> implements SavedStateHolder {
    public final MixedItemAdapter adapter;

    public ProgramSlideshowHolder(RecyclerListBinding recyclerListBinding) {
        super(recyclerListBinding);
        MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(new ItemDiffCallback(3), 1);
        recyclerListBinding.listView.setAdapter(mixedItemAdapter);
        this.adapter = mixedItemAdapter;
    }

    @Override // app.ui.base2.SavedStateHolder
    public final RecyclerView.LayoutManager layoutManager() {
        // Returns whatever layout manager the list view holds, which is null if none has been set.
        return ((RecyclerListBinding) this.getBinding()).listView.getLayoutManager();
    }

    @Override // app.ui.base2.SavedStateHolder
    public final String getId() {
        // Uses the item view's id as text; a view with no id set gives View.NO_ID, so the result
        // is "-1".
        return String.valueOf(this.itemView.getId());
    }
}
