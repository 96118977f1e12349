package app.banner;

import androidx.recyclerview.widget.f0_2;

import app.blocks.ItemDiffCallback;
import app.blocks.MixedItemAdapter;

import app.scroll.ScrollStateOwner;

import app.ui.binding.RecyclerListBinding;

/**
 * Exposes its list's layout manager and a string id for keying scroll state.
 */
public final class GridPageHolder extends BasePageHolder implements ScrollStateOwner {
    public final MixedItemAdapter adapter;

    public GridPageHolder(RecyclerListBinding recyclerListBinding) {
        super(recyclerListBinding);
        MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(new ItemDiffCallback(3), 1);
        recyclerListBinding.listView.setAdapter(mixedItemAdapter);
        this.adapter = mixedItemAdapter;
    }

    @Override // app.scroll.ScrollStateOwner
    public final f0_2 getLayoutManager() {
        return ((RecyclerListBinding) this.getBinding()).listView.getLayoutManager();
    }

    @Override // app.scroll.ScrollStateOwner
    public final String getId() {
        // The key comes from the item view id; an unset id gives "-1", and equal ids collide.
        return String.valueOf(this.itemView.getId());
    }
}
