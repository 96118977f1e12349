/*
 * Horizontally scrolling row of radio buttons built from Menu entries. A styled attribute decides
 * whether the binding is created in dual-scroll mode. setData sorts the entries by priority,
 * records the first as currentSelection, and replaces the scroll content with a new RadioGroup.
 * Each button's click goes to a MenuClickListener that holds this view and its Menu.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Space
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.Menu
import app.di.AttrSets
import app.ui.binding.DualScrollBinding
import app.ui.input.HasBinding
import app.ui.input.MenuClickListener
import app.ui.input.MenuListener

class ExplorerMenu(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0),
  HasBinding {

  val attributes = context.obtainStyledAttributes(attrs, AttrSets.attrSetD, 0, 0)

  /**
   * The attributes are recycled right after this read, so the public attributes property must not
   * be used afterwards.
   */
  private val dualScroll = attributes.getBoolean(0, false).also { attributes.recycle() }

  private lateinit var menuList: List<Menu>

  var listener: MenuListener? = null
    private set
  lateinit var currentSelection: Menu

  private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { DualScrollBinding.bind(this, dualScroll) }
  override fun getBinding(): DualScrollBinding = bindingLazy.value

  fun setData(data: List<Menu>) {
    // An empty list keeps the earlier buttons and selection. Until a non-empty call, reading
    // currentSelection throws because it is lateinit.
    if (data.isEmpty()) {
      return
    }
    menuList = data
      .sortedBy { it.priority }
    // currentSelection is the first item after sorting. The buttons are still created in the input
    // order.
    val selected = menuList.first()
    currentSelection = selected
    val menuGroup = RadioGroup(context, null).apply {
      orientation = LinearLayout.HORIZONTAL
    }
    for ((index, menu) in data.withIndex()) {
      val id = menu.id
      MaterialRadioButton(menuGroup.context, null, R.attr.radioButtonStyle)
        .apply {
          this.id = id
          // The checked state comes from priority 1, not from currentSelection.
          isChecked = menu.priority == 1
          isEnabled = true
          text = menu.name
          setOnClickListener(MenuClickListener(0, this@ExplorerMenu, menu))
          menuGroup.addView(this)
          // The index comes from the unsorted list but is compared with the sorted list's last
          // index. Both lists have the same size, so no Space follows the last button.
          if (index != menuList.lastIndex) {
            val space = Space(menuGroup.context).apply {
              layoutParams = ViewGroup.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.applic_large_doupled_size),
                ViewGroup.LayoutParams.WRAP_CONTENT
              )
            }
            menuGroup.addView(space)
          }
        }
    }
    // removeAllViews drops the group from any earlier call before the new group is added.
    getBinding().contentScroll.apply { removeAllViews() }.addView(menuGroup)
  }

  fun setListener(listener: MenuListener) {
    this.listener = listener
  }
}
