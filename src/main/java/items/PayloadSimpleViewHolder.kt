package items

import app.banner.BasePageHolder
import app.ui.binding.ConstraintLayoutBinding

/** A TV grid row that stands for a payload item; it binds nothing. */
class PayloadSimpleViewHolder(binding: ConstraintLayoutBinding) : BasePageHolder<ConstraintLayoutBinding>(binding)
