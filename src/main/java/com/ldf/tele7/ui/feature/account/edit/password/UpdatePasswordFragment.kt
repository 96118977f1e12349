/*
 * Shows the password update screen. The fragment inflates a layout that holds a Compose view, sets
 * the window's navigation and status bars, then hands that view's content to UpdatePasswordScreen.
 */
package com.ldf.tele7.ui.feature.account.edit.password

import android.os.Bundle
import android.view.View
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintComposeHostBinding
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

@AndroidEntryPoint
class UpdatePasswordFragment :
    BaseBindingFragment<ConstraintComposeHostBinding>(
        ConstraintComposeHostBinding::bind,
        R.layout.constraint_compose_host
    ) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no attached activity, activity is null and both bar calls are skipped.
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.backgroundLight)
        binding.composeView.setContent {
            UpdatePasswordScreen()
        }
    }
}
