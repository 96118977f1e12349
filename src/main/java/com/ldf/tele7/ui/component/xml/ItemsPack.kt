/*
 * Horizontal row of pack icons loaded from URLs with Glide, optionally capped and ended by an
 * overflow count label. setItems clears the row and adds one icon per shown item through
 * addPackIcon, which gives every icon after the first a left margin. When the cap applies, the
 * hidden items are summarised as a number in a text label styled by OverflowLabelStyle.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.ldf.tele7.R
import app.ui.common.loadDrawableCompat
import extensions.getDimensionPixelSize2
import explorer.viewitem.ItemPackViewItem

class ItemsPack(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs, 0) {

    /**
     * Sizes are read once at construction. Each icon is a square of iconSize, and the overflow
     * label has the same height.
     */
    private val iconSize = context.getDimensionPixelSize2(R.dimen.itemPackIconSize)
    private val iconMargin = context.getDimensionPixelSize2(R.dimen.marginHorizontal)
    private val iconPadding = context.getDimensionPixelSize2(R.dimen.margin)

    fun addPackIcon(index: Int, url: String) {
        val imageView = AppCompatImageView(context, null)
        val layoutParams = LinearLayoutCompat.LayoutParams(iconSize, iconSize)
        // Only icons after the first get a left margin, so the row starts flush.
        if (index > 0) {
            layoutParams.setMargins(
                iconMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
        }
        imageView.setLayoutParams(layoutParams)
        imageView.setBackground(imageView.context.loadDrawableCompat(R.drawable.bg_item_pack))
        imageView.setPadding(iconPadding, 0, iconPadding, 0)
        addView(imageView)

        // Glide loads the image after the view is added, so the background shows until the image
        // arrives.
        Glide.with(context).load(url).centerInside().into(imageView)
    }

    /**
     * A maxDisplayed of -1 means no cap. For example, a cap of 3 with 5 items adds three icons and
     * a label for 2. With 3 or fewer items, all of them are shown and no label is added.
     */
    fun setItems(maxDisplayed: Int, itemPackViewItems: List<ItemPackViewItem>) {
        removeAllViews()
        if (maxDisplayed != -1 && itemPackViewItems.size > maxDisplayed) {
            var i = 0
            for (item in itemPackViewItems.take(maxDisplayed)) {
                addPackIcon(i, item.imageUrl)
                ++i
            }
            val itemsCount: Int = itemPackViewItems.size - maxDisplayed
            val overflowLabel = AppCompatTextView(context, null, R.attr.OverflowLabelStyle)
            val layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize)
            overflowLabel.setMinWidth(iconSize)
            layoutParams.setMargins(
                iconMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            overflowLabel.setLayoutParams(layoutParams)
            // The number shown is capped at the maxItemsPackDigit integer resource, so larger
            // counts display that value instead.
            val maxDigits = overflowLabel.getResources().getInteger(R.integer.maxItemsPackDigit)
            val numberToDisplay = if (itemsCount > maxDigits) maxDigits else itemsCount
            overflowLabel.setText(overflowLabel.getContext().getString(R.string.items, numberToDisplay))
            addView(overflowLabel)
        } else {
            var i = 0
            for (item in itemPackViewItems) {
                addPackIcon(i, item.imageUrl)
                ++i
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
