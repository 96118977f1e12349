/*
 * A toggleable filter chip that inflates its own binding, reads its starting state from XML
 * attributes and repaints everything through updateAppearance whenever that state changes. Each
 * setter and click first updates a field (checked, activated, rightIconRes, text) and then calls
 * updateAppearance with the current activated and checked values, so the drawn state always
 * follows the fields. A plain click flips checked. The lambda form of setOnClickListener replaces
 * that handler but still calls onClick first, so the caller receives the state after the flip.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.ui.binding.FilterButtonWithIconBinding
import kotlin.math.roundToInt
import com.ldf.tele7.R

/**
 * Filter button with a check icon, an optional right icon and a label, toggled on click.
 */
class FilterButtonWithIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    /**
     * Inflated and attached to this view on first access, which happens in init when the child
     * views are read; LazyThreadSafetyMode.NONE assumes that access is on one thread.
     */
    private val binding: FilterButtonWithIconBinding by lazy(LazyThreadSafetyMode.NONE) {
        FilterButtonWithIconBinding.inflate(LayoutInflater.from(context), this, true)
    }

    internal var checked = false
    private var activated = false
    private val leftIcon: ImageView
    private val rightIcon: ImageView
    private var rightIconRes: Int = 0
    private val labelView: MaterialTextView
    private var text: String = ""

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FilterButtonWithIcon, 0, 0)
        checked = array.getBoolean(R.styleable.FilterButtonWithIcon_filterChecked, false)
        activated = array.getBoolean(R.styleable.FilterButtonWithIcon_filterActivated, false)
        leftIcon = binding.iconLeft
        array.getBoolean(R.styleable.FilterButtonWithIcon_filterCheckIcon, false)
        rightIcon = binding.iconRight
        rightIconRes = array.getResourceId(R.styleable.FilterButtonWithIcon_filterRightIcon, 0)
        labelView = binding.label
        text = array.getString(R.styleable.FilterButtonWithIcon_filterText) ?: ""

        // Must run after every view and attribute field above is assigned, because
        // updateAppearance reads all of them.
        updateAppearance(activated, checked)
        array.recycle()
        setOnClickListener(this)
    }


    /**
     * Picks one colour for the right icon tint, the label and the background: when not enabled,
     * c_investvista with the alpha_watcher float scaled to 0..255 (a float of 0.5 gives 127.5,
     * which rounds to 128); when enabled, c_caviar if selected and c_investvista otherwise.
     */
    private fun updateAppearance(enabled: Boolean, selected: Boolean) {
        val color: Int = if (!enabled) {
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.c_investvista),
                (ResourcesCompat.getFloat(resources, R.dimen.alpha_watcher) * 255).roundToInt()
            )
        } else {
            if (selected) {
                ContextCompat.getColor(context, R.color.c_caviar)
            } else {
                ContextCompat.getColor(context, R.color.c_investvista)
            }
        }
        // The left check icon shows only for an enabled and selected button; a zero right-icon
        // resource hides the right icon and skips loading its drawable.
        leftIcon.isVisible = enabled && selected
        rightIcon.isVisible = rightIconRes != 0
        if (rightIconRes != 0) {
            rightIcon?.setImageDrawable(ContextCompat.getDrawable(rightIcon.context, rightIconRes))
        }
        rightIcon?.imageTintList = ColorStateList.valueOf(color)
        labelView?.setTextColor(color)
        labelView?.text = text
        binding.layerListItem.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Flips checked and repaints; activated is left as it is.
     */
    override fun onClick(v: View?) {
        checked = !checked
        updateAppearance(activated, checked)
    }

    /**
     * Keeps the flag in this class's own field, which drives the enabled branch of
     * updateAppearance.
     */
    override fun setActivated(activated: Boolean) {
        this.activated = activated
        updateAppearance(activated, checked)
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateAppearance(activated, checked)
    }

    /**
     * Installing this replaces the listener set in init, but onClick still runs first. For
     * example, a button that is unchecked passes true to clickAction.
     */
    fun setOnClickListener(clickAction: (Boolean) -> Unit) {
        setOnClickListener(View.OnClickListener { view ->
            onClick(view)
            clickAction(checked)
        })
    }

    /**
     * A null resource is stored as 0, which hides the right icon on the repaint.
     */
    fun setRightIcon(resId: Int?) {
        this.rightIconRes = resId ?: 0
        updateAppearance(activated, checked)
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    fun setText(label: String) {
        this.text = label
        updateAppearance(activated, checked)
    }
}
