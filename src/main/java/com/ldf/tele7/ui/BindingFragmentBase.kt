/*
 * Gives subclasses a home-layout binding, built from the fragment's view by
 * FragmentHomeBinding::bind through FragmentViewBinding.
 */
package com.ldf.tele7.ui

import androidx.fragment.app.w_2
import androidx.viewbinding.ViewBinding
import com.ldf.tele7.R
import databinding.FragmentHomeBinding
import app.viewbinding.FragmentViewBinding

abstract class BindingFragmentBase :
  w_2(R.layout.fragment_home){

  protected val binding: ViewBinding by FragmentViewBinding(this, FragmentHomeBinding::bind)
}
