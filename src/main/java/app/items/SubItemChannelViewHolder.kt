package app.items

import android.view.View
import app.banner.BasePageHolder
import app.tvgrid.viewitem.TvGridDefaultProgramViewItem
import app.ui.binding.ConstraintChannelBinding

/** A small program cell of a channel's column; a tap opens the broadcast. */
class SubItemChannelViewHolder(binding: ConstraintChannelBinding) : BasePageHolder<ConstraintChannelBinding>(binding) {
    fun bind(item: TvGridDefaultProgramViewItem) {
        bindCell(binding, item.startHour, item.title, item.tags, item.note)
        binding.root.isSelected = item.isCurrent
        binding.root.setOnClickListener { item.onClick(item.id) }
    }
}

/** The texts of a program cell; a cell without rating hides its notes. */
internal fun bindCell(binding: ConstraintChannelBinding, startHour: String, title: String, tags: CharSequence?, note: Int?) {
    binding.startHourView.text = startHour
    binding.titleView.text = title
    binding.tagsView.visibility = if (tags.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.tagsView.text = tags
    binding.notes.visibility = if (note == null) View.GONE else View.VISIBLE
    if (note != null) binding.notes.setNumber(note)
}
