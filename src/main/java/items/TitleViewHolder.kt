package items

import app.banner.BasePageHolder
import app.ui.binding.ConstraintTextBinding

/** A TV grid row that shows one line of text (a section title, an empty list's message). */
class TitleViewHolder(binding: ConstraintTextBinding) : BasePageHolder<ConstraintTextBinding>(binding)
