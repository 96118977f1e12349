/*
 * Binds the all-day grid's blank first row, which carries no data, so binding leaves the view
 * unchanged.
 */
package app.items

import app.banner.BasePageHolder
import app.tvgrid.viewitem.TopBlankItem
import app.ui.binding.ConstraintLayoutBinding

/** The all-day grid's blank first row. */
class SimpleItemViewHolder(binding: ConstraintLayoutBinding) : BasePageHolder<ConstraintLayoutBinding>(binding) {
    fun bind(item: TopBlankItem) = Unit
}
