/*
 * Presents the same reset-password Compose content and bar styling as the modal reset screen, as
 * an onboarding destination. It extends the same generated Hilt base class and host layout.
 */
package com.ldf.tele7.ui.feature.account.resetpassword.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.feature.account.resetpassword.Hilt_ResetPasswordModalFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintComposeHostBinding
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import account.resetpassword.ResetPasswordViewModelFactory
import com.ldf.tele7.ui.feature.account.resetpassword.ResetPasswordContent

@AndroidEntryPoint
class ResetPasswordOnboardingFragment : Hilt_ResetPasswordModalFragment<ConstraintComposeHostBinding>(ConstraintComposeHostBinding::inflate, R.layout.fragment_compose_host) {

    /**
     * This is a separate fragment-scoped instance, so its state is not shared with the modal
     * screen's view model even though the type is the same.
     */
    private val viewModel: ResetPasswordViewModelFactory by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.hyper_gray)
        binding.composeView.setContent {
            // The composable gets its state and actions only from this fragment's view model.
            ResetPasswordContent(viewModel = viewModel)
        }
    }
}
