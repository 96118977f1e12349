package app.items

import app.banner.BasePageHolder
import app.ui.binding.ConstraintLayoutBinding

/** The line between two program cells of a channel's column. */
class SubItemFooterViewHolder(binding: ConstraintLayoutBinding) : BasePageHolder<ConstraintLayoutBinding>(binding)
