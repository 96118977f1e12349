package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.di.AttrSets
import app.tvgrid.viewitem.IconifiedItem
import app.tvgrid.viewitem.TvGridFilterChip
import app.tvgrid.viewitem.SelectorWithNumberItem
import app.ui.binding.ScrollLinearBinding

/**
 * The TV grid's filter bar: a horizontal row of filter chips, one a filter part, or the one label
 * that the all-day grid shows.
 */
class TvGridFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs, 0) {

    val attributes: TypedArray = context.obtainStyledAttributes(attrs, AttrSets.attrSetD, 0, 0)

    init {
        attributes.recycle()
    }

    // The bar is its binding's root, as the grid adapter's filter row holds it.
    val binding: ScrollLinearBinding = ScrollLinearBinding(this, LinearLayout(context).also { addView(it) })

    /** Rebuilds the row from the filter parts; a tap on a chip runs that part's action (the date's, a filter's, the genres'). */
    fun populate(filters: List<TvGridFilterChip>) {
        val row = binding.linearLayout
        row.removeAllViews()
        for (part in filters) {
            val chip = FilterButtonWithIcon(context)
            chip.setText(part.label)
            // A chip without a flag of its own (the date) shows enabled.
            chip.isActivated = true
            if (part is IconifiedItem) {
                chip.setChecked(part.selected)
                chip.isActivated = part.isActivated
                chip.setRightIcon(part.rightIcon)
            }
            if (part is SelectorWithNumberItem) {
                // Checked while genres are picked.
                chip.setChecked(part.number > 0)
                chip.isActivated = part.isActivated
            }
            chip.setOnClickListener { _: Boolean -> part.clickAction?.invoke() }
            row.addView(chip)
        }
    }

    /** Shows the one label that sums up the grid's filters. */
    fun updateFilterLabel(label: String) {
        val row = binding.linearLayout
        row.removeAllViews()
        row.addView(FilterButtonWithIcon(context).apply { setText(label) })
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
