/*
 * Shows the validation screen inside a fragment. Once the view exists, it first styles the host
 * activity's system bars, then puts ValidationScreen, wrapped in d_2.b, into the inflated layout's
 * compose view.
 */
package com.ldf.tele7.ui.feature.account.validation

import android.os.Bundle
import android.view.View
import com.bumptech.glide.d_2
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentAccountBinding
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

/**
 * The superclass receives the binding factory and layout id, and the binding used below comes from
 * it.
 */
class ValidationFragment : Hilt_ValidationFragment<FragmentAccountBinding>(
    FragmentAccountBinding::bind,
    R.layout.fragment_account
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // While the fragment is detached, activity is null, so bar styling is skipped, but the
        // compose content is still set.
        activity?.let {
            it.setTransparentNavigationBar()
            it.setStatusBarColorRes(R.color.colorBackgroundHigh)
        }

        binding.composeView.setContent {
            d_2.b {
                ValidationScreen()
            }
        }
    }

}
