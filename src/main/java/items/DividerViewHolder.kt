package items

import app.banner.BasePageHolder
import app.ui.binding.ConstraintLayoutBinding

/** A TV grid row that divides two parts of the list; it binds nothing. */
class DividerViewHolder(binding: ConstraintLayoutBinding) : BasePageHolder<ConstraintLayoutBinding>(binding)
