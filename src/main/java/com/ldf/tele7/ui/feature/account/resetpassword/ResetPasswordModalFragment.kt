/*
 * Shows the reset-password screen as Compose content inside a bound host layout, backed by a
 * fragment-scoped view model. After the base class sets up the view, the window bars are styled
 * and the content is set.
 */
package com.ldf.tele7.ui.feature.account.resetpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintComposeHostBinding
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import account.resetpassword.ResetPasswordViewModelFactory

@AndroidEntryPoint
class ResetPasswordModalFragment : Hilt_ResetPasswordModalFragment<ConstraintComposeHostBinding>(ConstraintComposeHostBinding::inflate, R.layout.fragment_compose_host) {

    private val viewModel: ResetPasswordViewModelFactory by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip styling, without failing, if no activity is attached.
        activity?.setTransparentNavigationBar()
        // The status bar is tinted hyper_gray for this screen.
        activity?.setStatusBarColorRes(R.color.hyper_gray)
        binding.composeView.setContent {
            ResetPasswordContent(viewModel = viewModel)
        }
    }
}
