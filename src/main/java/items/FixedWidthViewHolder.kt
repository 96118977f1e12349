/*
 * Binds a load-more row by forcing the root view's width to fixedWidth, truncated to an Int (120.7
 * becomes 120). With a null fixedWidth the layout is left untouched.
 */
package items

import app.banner.BasePageHolder
import app.tvgrid.viewitem.LoadMoreItem
import app.ui.binding.ConstraintLottieBinding

class FixedWidthViewHolder(
    binding: ConstraintLottieBinding,
    private val fixedWidth: Float?
) : BasePageHolder<ConstraintLottieBinding>(binding) {

    fun bind(
        loadMoreItem: LoadMoreItem
    ) {
        fixedWidth?.let {
            binding.root.apply {
                val layoutParams = layoutParams
                layoutParams.width = it.toInt()
                this.layoutParams = layoutParams
            }
        }
    }
}
