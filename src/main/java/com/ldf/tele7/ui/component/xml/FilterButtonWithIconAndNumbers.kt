/*
 * A filter button that shows a counter badge, an optional right icon and a label, all repainted
 * through updateAppearance whenever the activated flag, icon or text changes. The counter value is
 * read once from the filterNumber attribute; the badge is hidden at zero, and numbersToDisplay
 * shortens values above 9. Unlike the toggle variant, a click does not change checked: onClick
 * only repaints with the current state. The lambda form of setOnClickListener replaces the handler
 * installed in init, still repaints, and then passes the clicked view to the caller.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.ui.binding.FilterButtonWithIconAndNumbersBinding
import kotlin.math.roundToInt
import com.ldf.tele7.R

/**
 * Filter button with a counter (shortened above 9), an optional right icon and a label.
 */
class FilterButtonWithIconAndNumbers @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    /**
     * Inflated and attached on first access from init; LazyThreadSafetyMode.NONE assumes
     * single-thread access.
     */
    private val binding: FilterButtonWithIconAndNumbersBinding by lazy(LazyThreadSafetyMode.NONE) {
        FilterButtonWithIconAndNumbersBinding.inflate(LayoutInflater.from(context), this, true)
    }

    internal var checked = false
    private var activated = false
    private val numbersView: MaterialTextView
    private var number = 0
    private val rightIcon: ImageView
    private var rightIconRes:Int = 0
    private val labelView: MaterialTextView
    private var text: String = ""

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FilterButtonWithIconAndNumbers, 0, 0)
        activated = array.getBoolean(R.styleable.FilterButtonWithIconAndNumbers_filterActivated, false)
        numbersView = binding.numbers
        // Defaults to 0 when the attribute is absent, which leaves the counter badge hidden.
        number = array.getInt(R.styleable.FilterButtonWithIconAndNumbers_filterNumber, 0)
        rightIcon = binding.iconRight
        rightIconRes = array.getResourceId(R.styleable.FilterButtonWithIconAndNumbers_filterRightIcon, 0)
        labelView = binding.label
        text = array.getString(R.styleable.FilterButtonWithIconAndNumbers_filterText) ?: ""

        // Runs only after all view and attribute fields are set, since updateAppearance reads
        // every one of them.
        updateAppearance(activated, checked)

        array.recycle()

        setOnClickListener(this)
    }

    /**
     * Values above 9 are formatted through the number_to_display string with 9 as its argument;
     * others are shown as plain digits. For example, 12 uses the string resource and 5 becomes
     * "5".
     */
    private val numbersToDisplay: String
        get() {
            if (number > 9) {
                return resources.getString(R.string.number_to_display, 9)
            }
            return Integer.toString(number)
        }

    /**
     * Uses the same colour rule as the toggle variant: a dimmed c_investvista when not enabled,
     * otherwise c_caviar if selected and c_investvista if not.
     */
    private fun updateAppearance(enabled: Boolean, selected: Boolean) {
        val color: Int = when {
            !enabled -> ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.c_investvista),
                (ResourcesCompat.getFloat(resources, R.dimen.alpha_watcher) * 255).roundToInt()
            )
            else -> {
                if (selected) {
                    ContextCompat.getColor(context, R.color.c_caviar)
                } else {
                    ContextCompat.getColor(context, R.color.c_investvista)
                }
            }
        }
        // The badge is visible only for a positive count, although its text is still set when the
        // count is zero or negative.
        numbersView.isVisible = number > 0
        numbersView?.text = numbersToDisplay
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
     * Only repaints; checked stays as it was.
     */
    override fun onClick(v: View?) {
        updateAppearance(activated, checked)
    }

    override fun setActivated(activated: Boolean) {
        this.activated = activated
        updateAppearance(activated, checked)
    }

    /**
     * Replaces the init listener; the caller receives the clicked view rather than a checked
     * state.
     */
    fun setOnClickListener(clickAction: (View) -> Unit) {
        setOnClickListener(View.OnClickListener { view ->
            onClick(view)
            clickAction(view)
        })
    }

    /**
     * Passing 0 hides the right icon on the repaint.
     */
    fun setRightIcon(@DrawableRes resId: Int) {
        this.rightIconRes = resId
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
