/*
 * Binds replay-platform cards in a list adapter over items of any type. Each card shows a platform
 * image and up to two channel-image grids, each fed by a ChannelGridAdapter kept on the holder.
 * Only a DualAdapterHolder paired with a ReplayPlatformViewItem is filled; any other pair goes
 * straight to the base bind.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.ui.base2.SavedStateListAdapter
import app.ui.binding.ReplayPlatformBinding
import com.bumptech.glide.Glide
import app.banner.DualAdapterHolder
import com.ldf.tele7.R
import explorer.viewitem.ReplayPlatformViewItem

class GridBlockAdapter(
	diffCallback: DiffUtil.ItemCallback<Any>
) : SavedStateListAdapter<Any>(diffCallback) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = currentItems()[position]
        if (holder is DualAdapterHolder && item is ReplayPlatformViewItem) {
            val binding = holder.binding as ReplayPlatformBinding
            // The URLs become strings so they can be compared by content with the child adapters'
            // item lists.
            val row1 = item.channelImageUrlsRow1.map(Any::toString)
            val row2 = item.channelImageUrlsRow2.map(Any::toString)
            // Both child adapters are created together on a holder's first bind, and again when
            // a recycled holder is bound to an item with other channel lists; else they are reused.
            if (holder.headerAdapter?.items != row1 || holder.itemAdapter?.items != row2) {
                holder.headerAdapter = ChannelGridAdapter(
                    row1
                )
                holder.itemAdapter = ChannelGridAdapter(
                    row2
                )
            }
            binding.apply {
                Glide.with(platformImage.context)
                    .load(item.platformImageUrl)
                    .fitCenter()
                    .placeholder(R.drawable.image_background_placeholder)
                    .error(R.drawable.image_background_placeholder)
                    .into(platformImage)
                platformImage.contentDescription = item.contentDescription
                row1Grid.isVisible = row1.isNotEmpty()
                // The grids are disabled and, below, made neither clickable nor focusable, so they
                // only display; the card's listener set at the end handles presses.
                row1Grid.isEnabled = false
                // Columns are the smaller of the row size and the configured count: with a count
                // of 4, 3 URLs give 3 columns and 7 URLs give 4. An empty row gives 0, but its
                // grid is hidden just above.
                row1Grid.numColumns = if (row1.size <= row1Grid.context.resources.getInteger(R.integer.platforms_grid_row_columns)) row1.size else row1Grid.context.resources.getInteger(R.integer.platforms_grid_row_columns)
                row1Grid.adapter = holder.headerAdapter
                row1Grid.isClickable = false
                row1Grid.isFocusable = false
                row2Grid.isVisible = row2.isNotEmpty()
                row2Grid.isEnabled = false
                row2Grid.numColumns = if (row2.size <= row2Grid.context.resources.getInteger(R.integer.platforms_grid_row_columns)) row2.size else row2Grid.context.resources.getInteger(R.integer.platforms_grid_row_columns)
                row2Grid.adapter = holder.itemAdapter
                row2Grid.isClickable = false
                row2Grid.isFocusable = false
                // Replaced on every bind, so a recycled card calls the action of the item it now
                // shows.
                card.setOnClickListener { item.clickAction() }
            }
        }
        // Runs for every holder and item, filled or not.
        super.onBindViewHolder(holder, position)
    }

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		// The viewType argument is ignored; every holder is a DualAdapterHolder.
		return DualAdapterHolder(ReplayPlatformBinding.inflate(LayoutInflater.from(parent.context),parent,false))
	}
}
