/*
 * Binds a footer row whose layout depends on the type of the wrapped item. A ConnectedFooterItem
 * adds a title. An EmptySelectionFooterItem shows its text as a subtitle in place of the body. Any
 * other item shows the body alone. The body's top margin is margin_small under a title and
 * margin_button otherwise. The binding must be a ConstraintButtonTextBinding.
 */
package items

import app.banner.BasePageHolder
import app.tvgrid.viewitem.ConnectedFooterItem
import app.tvgrid.viewitem.EmptySelectionFooterItem
import app.tvgrid.viewitem.FooterItem
import app.ui.binding.ConstraintButtonTextBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateMarginsRelative
import androidx.viewbinding.ViewBinding
import com.ldf.tele7.R

class TextButtonViewHolder(
    binding: ViewBinding,
) : BasePageHolder<ViewBinding>(binding) {

    fun bind(
        tvGridFooterViewItem: FooterItem
    ) {
        val binding = this.binding as ConstraintButtonTextBinding

        // The title shows only for a ConnectedFooterItem and uses its selroDor. The cast
        // further down relies on this check.
        val isTitleVisible = tvGridFooterViewItem.tvGridFooterViewItem is ConnectedFooterItem
        with(binding) {
            titleView.isVisible = isTitleVisible
            if (isTitleVisible) {
                titleView.text = (tvGridFooterViewItem.tvGridFooterViewItem as ConnectedFooterItem).selroDor
            }
            val isSubtitleVisible =
                tvGridFooterViewItem.tvGridFooterViewItem is EmptySelectionFooterItem
            subtitleView.isVisible = isSubtitleVisible
            // The subtitle and the body both get the text whatever their visibility, so a recycled
            // holder keeps no stale text in either view.
            subtitleView.text = tvGridFooterViewItem.tvGridFooterViewItem.text
            bodyView.isGone = isSubtitleVisible
            bodyView.text = tvGridFooterViewItem.tvGridFooterViewItem.text
            bodyView.run {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                val smallMargin: Int? = bodyView.context.run {
                    if (isTitleVisible) {
                        resources.getDimensionPixelSize(R.dimen.margin_small)
                    } else {
                        null
                    }
                }
                val buttonMargin = smallMargin
                    ?: bodyView.context.resources.getDimensionPixelSize(R.dimen.margin_button)
                // Only the top margin changes, and start, end and bottom are passed back as they
                // were: with a title the margin is margin_small, without one it is margin_button.
                layoutParams.updateMarginsRelative(
                    layoutParams.marginStart,
                    buttonMargin,
                    layoutParams.marginEnd,
                    layoutParams.bottomMargin
                )
                // Reassigning the params makes the view request a new layout, so the new margin
                // takes effect.
                this.layoutParams = layoutParams
            }
            button.apply {
                text = tvGridFooterViewItem.tvGridFooterViewItem.buttonText
                setOnClickListener { tvGridFooterViewItem.tvGridFooterViewItem.clickAction() }
            }

        }
    }
}
