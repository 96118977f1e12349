/*
 * A compound view hosting a Material Slider that starts at the font_size_default integer resource.
 * Slider changes are delivered to a FontSizeSelectorHolder built with this view. listener is a
 * settable FontSizeListener field that nothing in this class calls itself.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import app.ui.input.FontSizeSelectorHolder
import app.ui.binding.ConstraintSliderBinding
import com.ldf.tele7.R
import settings.FontSizeListener

/**
 * Font size selector built on a Material [Slider].
 */
class FontSizeSelector(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val binding: ConstraintSliderBinding by lazy(LazyThreadSafetyMode.NONE) {
        ConstraintSliderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        val slider: Slider = binding.slider
        // The default is set before the change listener is attached, so this initial value does
        // not reach the holder.
        slider.value = context.resources.getInteger(R.integer.font_size_default).toFloat()

        val holder = FontSizeSelectorHolder(this)

        slider.addOnChangeListener(holder)
    }

    /**
     * Declared after init, so its null initializer runs after the init block.
     */
    var listener: FontSizeListener? = null

}
