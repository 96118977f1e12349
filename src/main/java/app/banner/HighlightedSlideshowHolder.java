/*
 * Holds a carousel row whose list gets a slideshow adapter, created with a snap helper once per
 * holder and reused for every bind.
 */
package app.banner;

import androidx.recyclerview.widget.LinearSnapHelper;

import app.blocks.HighlightedSlideshowAdapter;
import app.blocks.ItemDiffCallback;

import app.ui.binding.RecyclerTextBinding;



public final class HighlightedSlideshowHolder extends BasePageHolder<RecyclerTextBinding> {
    public final HighlightedSlideshowAdapter adapter;
    public final LinearSnapHelper snapHelper;

    public HighlightedSlideshowHolder(RecyclerTextBinding carouselBinding) {
        super(carouselBinding);
        // The snap helper is attached to the list when a slideshow is bound.
        this.snapHelper = new LinearSnapHelper();
        HighlightedSlideshowAdapter slideshowAdapter = new HighlightedSlideshowAdapter(new ItemDiffCallback(3));
        // The aspect ratio is set before the adapter is handed to the list view, so it is already
        // in place when the list first asks the adapter for rows.
        slideshowAdapter.aspectRatio = 1.0f;
        carouselBinding.listView.setAdapter(slideshowAdapter);
        this.adapter = slideshowAdapter;
    }
}
