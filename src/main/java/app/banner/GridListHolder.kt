/*
 * Sets up a recycler view as a vertical staggered grid of images, with the span count and item
 * spacing taken from resources.
 */
package app.banner

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.blocks.ItemDiffCallback
import app.blocks.SimpleImageAdapter
import app.ui.SpacingItemDecoration
import app.ui.binding.RecyclerBinding
import com.ldf.tele7.R

class GridListHolder(viewBinding: RecyclerBinding) : BasePageHolder<RecyclerBinding>(viewBinding) {

    /**
     * The adapter is built lazily, and the first access happens in init when the recycler is
     * wired.
     */
    val adapter by lazy { SimpleImageAdapter(ItemDiffCallback(6)) }

    init {
        with(viewBinding.recyclerView) {
            // The qualifier is needed because inside with() a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@GridListHolder.adapter
            itemAnimator = null
            layoutManager = StaggeredGridLayoutManager(context.resources.getInteger(R.integer.platforms_logo_grid_span_count), StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(SpacingItemDecoration(context.resources.getDimension(R.dimen.streaming_grid_spacing).toInt()))
            // This tells the recycler that content changes never resize it, so it can skip a full
            // relayout.
            setHasFixedSize(true)
        }
    }
}
