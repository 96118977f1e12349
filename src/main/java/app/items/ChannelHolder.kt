package app.items

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BasePageHolder
import app.blocks.ItemDiffCallback
import app.tvgrid.viewitem.ChannelViewItem
import app.tvgrid.viewitem.ChannelRowCell
import app.tvgrid3.SubItemAdapter
import app.ui.base2.SavedStateHolder
import app.ui.binding.ConstraintChannelGridBinding
import com.bumptech.glide.Glide
import com.ldf.tele7.R

/**
 * A channel's column of the all-day grid: its logo and name above its programs, in a nested list
 * whose scroll position the outer adapter keeps by channel id.
 */
class ChannelHolder(binding: ConstraintChannelGridBinding) :
    BasePageHolder<ConstraintChannelGridBinding>(binding), SavedStateHolder {

    override var id: String = ""
        private set

    private val adapter = SubItemAdapter(ItemDiffCallback(14) as DiffUtil.ItemCallback<ChannelRowCell>)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    /** [firstInitialisation]: the channel shows for the first time, its list starts at the top. */
    fun bind(item: ChannelViewItem, firstInitialisation: Boolean) {
        id = item.channelHeader.id
        binding.nameView.text = item.channelHeader.name
        Glide.with(context).load(item.channelHeader.logoUrl)
            .placeholder(R.drawable.image_background_placeholder)
            .error(R.drawable.image_background_placeholder)
            .into(binding.logoView)
        adapter.submitListKeepingState(item.programs)
        if (firstInitialisation) binding.recyclerView.scrollToPosition(0)
    }

    override fun layoutManager(): RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
}
