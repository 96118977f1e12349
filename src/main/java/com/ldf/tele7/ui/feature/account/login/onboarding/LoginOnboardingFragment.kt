/*
 * Shows the sign-in Compose screen in root-navigation mode, with a landing presenter serving as
 * the login view model.
 */
package com.ldf.tele7.ui.feature.account.login.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ui.login.LoginViewModel
import onboarding.LandingPresenter
import ui.login.HiltInjectedFragment
import ui.login.SignInScreen

class LoginOnboardingFragment :
    HiltInjectedFragment() {

    private val landingPresenter: LandingPresenter by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            // viewModel resolves to landingPresenter, so the screen and the base class share one
            // instance.
            SignInScreen(viewModel, rootNavigationFlow = true)
        }
    }

    override val viewModel: LoginViewModel
        get() = landingPresenter
}
