package com.ldf.tele7.ui.feature.account.newsletters

import android.os.Bundle
import android.view.View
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
class AccountNewslettersFragment : Hilt_AccountNewslettersFragment<FragmentAccountNewslettersBinding>(NewslettersBindingFactory.BINDING_FACTORY, 2131493089) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // These change the hosting activity's window; the ?. call skips them while the fragment
        // has no activity.
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(2131035157)
        // All screen content is drawn by Compose inside the bound composeView.
        binding.composeView.setContent {
            NewslettersContent()
        }
    }
}
