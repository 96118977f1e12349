package app.items

import app.banner.BasePageHolder
import app.tvgrid.viewitem.AddChannelsViewItem
import app.ui.binding.ConstraintAddChannelsBinding

/** The all-day grid's row that invites to pick favourite channels. */
class AddChannelsViewHolder(binding: ConstraintAddChannelsBinding) : BasePageHolder<ConstraintAddChannelsBinding>(binding) {
    fun bind(item: AddChannelsViewItem) = Unit
}
