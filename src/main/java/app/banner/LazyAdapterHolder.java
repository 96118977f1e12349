package app.banner;

import androidx.recyclerview.widget.LinearSnapHelper;

import app.blocks.BlockAdapter2;
import app.blocks.ItemDiffCallback;

import app.ui.binding.RecyclerTextBinding;



public final class LazyAdapterHolder extends BasePageHolder<RecyclerTextBinding> {
    public final BlockAdapter2 adapter;
    public final LinearSnapHelper snapHelper;

    public LazyAdapterHolder(RecyclerTextBinding carouselBinding) {
        super(carouselBinding);
        // The snap helper is attached to the list when a slideshow is bound.
        this.snapHelper = new LinearSnapHelper();
        BlockAdapter2 blockAdapter2 = new BlockAdapter2(new ItemDiffCallback(3));
        blockAdapter2.aspectRatio = 1.0f;
        // The adapter is attached in the constructor, so the list has it before any bind.
        carouselBinding.listView.setAdapter(blockAdapter2);
        this.adapter = blockAdapter2;
    }
}
