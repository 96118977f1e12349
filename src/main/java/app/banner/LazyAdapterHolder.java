package app.banner;

import app.animation.ClickAction;

import app.blocks.BlockAdapter2;
import app.blocks.ItemDiffCallback;

import app.ui.binding.RecyclerTextBinding;

import app.ui.common.ViewFinder;

import core.LazyValue;

public final class LazyAdapterHolder extends BasePageHolder {
    public final BlockAdapter2 adapter;
    public final LazyValue adapterLazy;

    public LazyAdapterHolder(RecyclerTextBinding carouselBinding) {
        super(carouselBinding);
        // adapterLazy is only wrapped here; the adapter actually attached to the list is the one
        // built below.
        this.adapterLazy = ViewFinder.lazy(new ClickAction(14));
        BlockAdapter2 blockAdapter2 = new BlockAdapter2(new ItemDiffCallback(3));
        blockAdapter2.aspectRatio = 1.0f;
        // The adapter is attached in the constructor, so the list has it before any bind.
        carouselBinding.listView.setAdapter(blockAdapter2);
        this.adapter = blockAdapter2;
    }
}
