package com.ldf.tele7.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import resources.ResourcesProvider
import app.viewbinding.FragmentViewBinding

abstract class BaseBindingFragment<T : ViewBinding>(bindingInflater: (View) -> T, layoutResId: Int): Fragment(layoutResId){
  val binding: T by FragmentViewBinding(this, bindingInflater)
  /**
   * safeBinding keeps the first binding it reads for the rest of the fragment's lifetime, even
   * when the view is recreated.
   */
  val safeBinding: T by lazy { binding }

  @Inject
  lateinit var resourcesProvider: ResourcesProvider
}
