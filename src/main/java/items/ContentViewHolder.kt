package items

import app.banner.BasePageHolder
import app.ui.binding.TvGridSimpleViewBinding

/** A channel row of the TV grid's timeline list; TvGridAdapter binds it. */
class ContentViewHolder(binding: TvGridSimpleViewBinding) : BasePageHolder<TvGridSimpleViewBinding>(binding)
