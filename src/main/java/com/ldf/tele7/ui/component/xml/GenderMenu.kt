/*
 * A gender picker that inflates its binding lazily and exposes it through HasBinding. setData
 * sorts the options by rank, selects the lowest-ranked one, and builds a horizontal RadioGroup of
 * radio buttons separated by fixed-width spaces. It loads an optional header image with Glide and
 * then swaps the new group into radioGroupContainer. Each button's click is handled by a
 * MenuClickListener given the option and this menu.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.radiobutton.MaterialRadioButton
import app.ui.input.GenderSelectionListener
import app.ui.input.HasBinding
import app.ui.binding.GenderMenuBinding
import app.ui.input.MenuClickListener
import com.ldf.tele7.R
import genres.GenderMenuData
import genres.GenderOption

class GenderMenu(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), HasBinding {

    /**
     * The styled attributes are obtained during construction and recycled straight away in init,
     * with no values read from them.
     */
    private val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GenderMenu, 0, 0)

    init {
        attributes.recycle()
    }

    private val lazyBinding = lazy(LazyThreadSafetyMode.NONE) {
        GenderMenuBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private lateinit var menuList: List<GenderOption>
    internal var listener: GenderSelectionListener? = null

    var selectedItem: GenderOption? = null
        set(value) {
            field = value
        }

    override fun getBinding(): GenderMenuBinding {
        return lazyBinding.value
    }

    fun setData(data: GenderMenuData) {
        val imageUrl = data.imageUrl
        val genderOptions = data.options
        // An empty option list changes nothing, and menuList stays uninitialised in that case.
        if (genderOptions.isNotEmpty()) {
            menuList = genderOptions.sortedBy { it.rank }
            selectedItem = menuList.first()
            // Actual Gender menu loop and selection building
            val topRadioGroup = RadioGroup(context, null).apply {
                orientation = RadioGroup.HORIZONTAL
            }
            // Buttons follow the unsorted input order, while checking is decided by rank 0. With
            // ranks 2, 0 and 1, the second button is checked, and selectedItem is also the rank-0
            // option.
            genderOptions.forEachIndexed { index: Int, option: GenderOption ->
                MaterialRadioButton(topRadioGroup.context, null, 2130903594).apply {
                    // The key's hash code becomes the view id, so two options with equal keys get
                    // the same id.
                    id = option.key.hashCode()
                    isChecked = option.rank == 0
                    isEnabled = true
                    text = option.label
                    setOnClickListener(MenuClickListener(3, this@GenderMenu, option))
                    topRadioGroup.addView(this)
                    // Adds a spacer after every button except the last, so three options produce
                    // five children in the group.
                    if (index != menuList.lastIndex) {
                        Space(topRadioGroup.context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                resources.getDimensionPixelSize(R.dimen.margin_large), ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            topRadioGroup.addView(this)
                        }
                    }
                }
            }
            getBinding().let {
                imageUrl?.let { url ->
                    Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .placeholder(R.drawable.ic_default_livegrid_card)
                        .error(R.drawable.ic_default_livegrid_card)
                        .into(it.genderSelectionImage)
                }
                // A null image URL skips the Glide load and hides the image.
                it.genderSelectionImage.isVisible = imageUrl != null
                // Clearing the container first means a repeated setData replaces the previous
                // group instead of stacking a second one.
                it.radioGroupContainer.removeAllViews()
                it.radioGroupContainer.addView(topRadioGroup)
            }
        }
    }

    fun setListener(listener: GenderSelectionListener) {
        this.listener = listener
    }
}
