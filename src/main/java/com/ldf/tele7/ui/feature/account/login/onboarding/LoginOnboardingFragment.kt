package com.ldf.tele7.ui.feature.account.login.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ui.login.LoginViewModel
import onboarding.LandingPresenter
import onboarding.OnboardingContent
import onboarding.OnboardingSignInFragment

class LoginOnboardingFragment :
    OnboardingSignInFragment() {

    /**
     * Scoped to this fragment, so the presenter is cleared with the fragment, not with its
     * activity.
     */
    private val viewModel: LandingPresenter by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            OnboardingContent(this)
        }
    }

    /**
     * Exposes the LandingPresenter as the LoginViewModel the base fragment expects.
     */
    override fun getViewModel(): LoginViewModel {
        return viewModel
    }
}
