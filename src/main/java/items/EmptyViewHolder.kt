package items

import app.banner.BasePageHolder
import app.ui.binding.ConstraintLayoutBinding

/** A TV grid row left empty; it binds nothing. */
class EmptyViewHolder(binding: ConstraintLayoutBinding) : BasePageHolder<ConstraintLayoutBinding>(binding)
