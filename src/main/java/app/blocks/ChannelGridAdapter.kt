/*
 * Adapts a list of strings for a grid: each cell is an image binding wrapped in a
 * ReplayPlatformGridChannelViewHolder that binds one string, and each view carries its holder in
 * its tag.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.binding.ImageBinding
import com.ldf.tele7.ui.feature.explorer.recycler.viewholder.ReplayPlatformGridChannelViewHolder

class ChannelGridAdapter(val items: List<String>) : BaseAdapter() {
	override fun getCount() = items.size

	override fun getItem(position: Int) = items[position]

	override fun getItemId(position: Int) = 0L

	override fun getView(
		position: Int,
		convertView: View?,
		parent: ViewGroup
	): View {
		val item = items[position]
		// Reuses the holder stored in the recycled view's tag
		val holder = convertView?.let {
			convertView.tag as ReplayPlatformGridChannelViewHolder
		} ?: ReplayPlatformGridChannelViewHolder(
			ImageBinding.inflate(LayoutInflater.from(parent.context), parent)
		).also {
			// Stores the new holder on its own view so a later getView with this view can reuse
			// it.
			it.itemView.tag = it
		}
		holder.bindItem(item)
		return holder.binding.root
	}
}
