/*
 * Shows the account newsletters Compose content inside the newsletters layout binding, first
 * making the navigation bar transparent and tinting the status bar with the blurred background
 * colour.
 */
package com.ldf.tele7.ui.feature.account.newsletters

import android.os.Bundle
import android.view.View
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentAccountNewslettersBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import app.newsletters.NewslettersBindingFactory
import newsletters.NewslettersContent

/**
 * Account newsletters screen
 */
@AndroidEntryPoint
class AccountNewslettersFragment : Hilt_AccountNewslettersFragment<FragmentAccountNewslettersBinding>(NewslettersBindingFactory.BINDING_FACTORY, R.layout.fragment_account_newsletters) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // activity is null when the fragment is not attached, and the window styling is then
        // skipped.
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.specific_bg_blur)
        // binding is only read after super.onViewCreated has run.
        binding.composeView.setContent {
            NewslettersContent()
        }
    }
}
