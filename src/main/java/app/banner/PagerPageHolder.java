package app.banner;

import androidx.recyclerview.widget.f0_2;

import app.blocks.ItemDiffCallback;
import app.blocks.MixedItemAdapter;

import app.scroll.ScrollStateOwner;

import app.ui.binding.PagerBinding;

/**
 * Exposes its list's layout manager and a string id for keying scroll state.
 */
public final class PagerPageHolder extends BasePageHolder implements ScrollStateOwner {
    public final MixedItemAdapter adapter;

    public PagerPageHolder(PagerBinding pagerBinding) {
        super(pagerBinding);
        MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(new ItemDiffCallback(7), 2);
        pagerBinding.listView.setAdapter(mixedItemAdapter);
        this.adapter = mixedItemAdapter;
    }

    @Override // app.scroll.ScrollStateOwner
    public final f0_2 getLayoutManager() {
        return ((PagerBinding) this.getBinding()).listView.getLayoutManager();
    }

    @Override // app.scroll.ScrollStateOwner
    public final String getId() {
        // The key comes from the item view id; an unset id gives "-1", and equal ids collide.
        return String.valueOf(this.itemView.getId());
    }
}
