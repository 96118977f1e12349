/*
 * A dialog-fragment base: it passes layoutResId to BaseDialogFragment and exposes a binding built
 * by bindingInflater through FragmentViewBindingDelegate.
 */
package com.ldf.tele7.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import delegate.FragmentViewBindingDelegate
import dialog.BaseDialogFragment

abstract class ViewBindingFragment<T : ViewBinding>(bindingInflater: (View) -> T,
  layoutResId: Int) : BaseDialogFragment(layoutResId){
  val binding: T by FragmentViewBindingDelegate(this, bindingInflater)
}
