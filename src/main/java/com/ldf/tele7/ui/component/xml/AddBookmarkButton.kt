/*
 * Image button that shows a filled or empty bookmark drawable according to its checked state. The
 * constructor reads the initial state from index 0 of its styled attributes and installs a click
 * dispatcher. Every callback property is an alias of the single clickAction field, so setting any
 * one of them replaces the others.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import app.dailymotion.ClickDispatcher
import app.di.AttrSets
import com.ldf.tele7.R

class AddBookmarkButton : AppCompatImageButton {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    val styledAttributes = getContext()
      .obtainStyledAttributes(attrs, AttrSets.attrSetA, 0, 0)
    val checked = styledAttributes.getBoolean(0, false)
    // setChecked also picks the drawable, so the first image shown matches the attribute.
    setChecked(checked)
    styledAttributes.recycle()
    setOnClickListener(ClickDispatcher(this, 3))
  }

  /** Receives the checked state on each click. The holders clear it on recycle. */
  @JvmField
  var clickAction: ((Boolean) -> Any?)? = null

  // The names the item adapters set the same listener under.
  var onCheckedChangeListener: ((Boolean) -> Any?)?
    get() = clickAction
    set(value) { clickAction = value }
  var clickBookmark: ((Boolean) -> Any?)?
    get() = clickAction
    set(value) { clickAction = value }
  var onBookmarkClick: ((Boolean) -> Any?)?
    get() = clickAction
    set(value) { clickAction = value }
  var bookmarkClickListener: ((Boolean) -> Any?)?
    get() = clickAction
    set(value) { clickAction = value }
  private var checkedState = false
  /** Whether a click toggles the checked state. */
  var toggleOnClick = false
  var isCheckable: Boolean
    get() = toggleOnClick
    @JvmName("setIsCheckable")
    set(value) { toggleOnClick = value }

  var isChecked: Boolean
    get() = checkedState
    @JvmName("setIsChecked")
    set(value) = setChecked(value)

  fun setCheckable(checkable: Boolean) {
    this.toggleOnClick = checkable
  }

  fun setChecked(checked: Boolean) {
    checkedState = checked
    @DrawableRes
    val drawableRes = if (checkedState) R.drawable.ic_bookmark_contained_vector else R.drawable.ic_unbookmark_contained_vector
    setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes))
  }
}
