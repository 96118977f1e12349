/*
 * Bottom bar with article, alert, action and bookmark icons. Init reads a tab key from styled
 * attributes and maps it to a BottomBarTab, using ARTICLE when nothing matches. It then calls
 * configure with null article, alert and bookmark actions. Callers call configure again with their
 * own actions, and use setAlertChecked or setBookmarkChecked to update one icon. The two checked
 * flags choose the filled or empty drawable and the accessibility text of the alert and bookmark
 * icons.
 */
package com.ldf.tele7.ui.component.xml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.animation.ClickAction
import app.di.AttrSets
import app.ui.BottomBarTab
import app.ui.binding.BottomBarBinding
import app.ui.input.BarToggleClickListener
import app.ui.input.SwitchClickListener
import com.ldf.tele7.R

class BottomBar(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {

  /**
   * These attributes are recycled at the end of init, so they must not be read after construction.
   */
  private val attributes = context.obtainStyledAttributes(attributeSet, AttrSets.attrSetC, 0, 0)

  /**
   * The binding is created on first access, without locking. The icon fields below read it during
   * construction.
   */
  private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { BottomBarBinding.bind(this) }
  private val binding get() = bindingLazy.value

  private val articleIcon = binding.articleIcon
  private val alertIcon = binding.alertIcon
  private val actionIcon = binding.actionIcon
  private val bookmarkIcon = binding.bookmarkIcon

  private var alertChecked = false
  private var bookmarkChecked = false

  init {
    // A missing attribute yields the key "0", which is compared with each tab's id.
    val key = attributes.getString(0) ?: "0"
    val startingPoint = BottomBarTab.entries.firstOrNull { it.id == key }
    configure(
      startingPoint ?: BottomBarTab.ARTICLE,
      null,
      alertChecked,
      null,
      ClickAction(9),
      bookmarkChecked,
      null
    )
    attributes.recycle()
  }

  private fun updateAlertIcon() {
    @DrawableRes
    val drawable = if (alertChecked) {
      R.drawable.ic_bell_filled_vector
    } else {
      R.drawable.ic_bell_empty_vector
    }
    alertIcon.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    alertIcon.contentDescription = if (alertChecked) {
      ContextCompat.getString(context, R.string.disable_title_alert)
    } else {
      ContextCompat.getString(context, R.string.enable_title_alert)
    }
  }

  private fun updateBookmarkIcon() {
    @DrawableRes
    val drawable = if (bookmarkChecked) {
      R.drawable.ic_bookmark_filled_vector
    } else {
      R.drawable.ic_bookmark_empty_vector
    }
    bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(context, drawable))
    bookmarkIcon.contentDescription = if (bookmarkChecked) {
      ContextCompat.getString(context, R.string.remove_from_bookmarks)
    } else {
      ContextCompat.getString(context, R.string.add_to_bookmarks)
    }
  }

  fun configure(
    tab: BottomBarTab,
    articleAction: (() -> Unit)?,
    alertChecked: Boolean,
    alertAction: (() -> Unit)?,
    actionAction: (() -> Unit)?,
    bookmarkChecked: Boolean,
    bookmarkAction: (() -> Unit)?
  ) {
    this.alertChecked = alertChecked
    this.bookmarkChecked = bookmarkChecked
    // ARTICLE hides the article icon while keeping its space, and shows the alert icon. ACTION
    // does the reverse. The when covers both tabs, so a new tab needs a branch here.
    val articleHidden = when (tab) {
      BottomBarTab.ARTICLE -> true
      BottomBarTab.ACTION -> false
    }
    val articleVisibility = if (articleHidden) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }
    articleIcon.visibility = articleVisibility
    val alertIconVisibility = if (articleHidden) {
      View.VISIBLE
    } else {
      View.INVISIBLE
    }
    alertIcon.visibility = alertIconVisibility
    // Each call replaces all four click listeners, so actions from an earlier configure call stop
    // firing.
    val articleClickListener = SwitchClickListener(0, articleAction)
    articleIcon.setOnClickListener(articleClickListener)
    val alertClickListener = BarToggleClickListener(alertAction, this, 0)
    alertIcon.setOnClickListener(alertClickListener)
    val actionClickListener = SwitchClickListener(1, actionAction)
    actionIcon.setOnClickListener(actionClickListener)
    val bookmarkClickListener = BarToggleClickListener(bookmarkAction, this, 1)
    bookmarkIcon.setOnClickListener(bookmarkClickListener)
    // Icons are refreshed last, so the drawables reflect the flags stored at the top of this call.
    updateAlertIcon()
    updateBookmarkIcon()
  }

  /**
   * Changes only the alert icon, leaving listeners and visibility as configure set them.
   */
  fun setAlertChecked(checked: Boolean) {
    this.alertChecked = checked
    updateAlertIcon()
  }

  fun setBookmarkChecked(checked: Boolean) {
    this.bookmarkChecked = checked
    updateBookmarkIcon()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
