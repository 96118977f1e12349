/*
 * Shows slideshow items as poster cells. Every view holder is an inflated ImageBinding wrapped in
 * a PosterHolder, whatever the view type. Binding sets the channel image only for replay channel
 * items, then hands off to the base adapter's binding.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.banner.PosterHolder
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.ImageBinding
import explorer.viewitem.CatalogReplayChannelViewItem
import explorer.viewitem.SlideshowItem

class SlideshowAdapter(callback: DiffUtil.ItemCallback<Any>) : SavedStateListAdapter<Any>(callback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every entry in the list must be a SlideshowItem, or this cast throws.
        var item = currentItems()[position] as SlideshowItem
        when {
            holder is PosterHolder && item is CatalogReplayChannelViewItem -> holder.bindItem(item.channelImageUrl)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ImageBinding.inflate(LayoutInflater.from(parent.context), parent).let(::PosterHolder)
}
