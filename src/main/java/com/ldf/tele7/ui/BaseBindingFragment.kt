package com.ldf.tele7.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import resources.ResourcesProvider
import app.viewbinding.FragmentViewBinding

abstract class BaseBindingFragment<T : ViewBinding>(bindingInflater: (View) -> T, layoutResId: Int): Fragment(layoutResId){
  val binding: T by FragmentViewBinding(this, bindingInflater)
  /**
   * safeBinding returns the binding of the current view each time it is read, so it follows
   * the view when it is recreated; null while the fragment has no view.
   */
  val safeBinding: T? get() = if (view != null) binding else null

  @Inject
  lateinit var resourcesProvider: ResourcesProvider

  /**
   * A screen with no Hilt base of its own (no Hilt processor runs in this build) has its view
   * models built by its activity's Hilt factory, from the graph; the Hilt bases override this.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
