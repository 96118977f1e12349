/*
 * Material button whose icon visibility follows its checked state. The constructor reads the
 * initial checked state from styled attributes and registers a FilterButtonHolder for later check
 * changes. It also adds a global-layout listener and sets wrap-content LinearLayout params.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import app.di.AttrSets
import app.ui.input.FilterButtonHolder
import app.ui.input.LayoutReadyListener

class FilterButton : MaterialButton {

  /** Whether the icon shows: set from the checked state, read at each layout. */
  @JvmField
  var iconShown: Boolean = false

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_FLAGS) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    val styledAttributes = getContext().obtainStyledAttributes(attrs, AttrSets.attrSetE, defStyleAttr, 0)
    val checked = styledAttributes.getBoolean(0, false)
    isChecked = checked
    iconShown = checked
    styledAttributes.recycle()

    val filterButtonHolder = FilterButtonHolder(this)
    addOnCheckedChangeListener(filterButtonHolder)
    this.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this, 0))
  }

  /**
   * Returns 0 when inactive or when the padding fills the view. For example, an active button of
   * height 48 with 12 top and 12 bottom padding returns 24.
   */
  fun computeInnerHeight(isActive: Boolean): Int {
    val innerHeight = height - paddingTop - paddingBottom
    return if (innerHeight > 0 && isActive) {
      innerHeight
    } else {
      0
    }
  }

  companion object {

    const val DEFAULT_FLAGS = 0
  }
}
