/*
 * Hosts the onboarding steps in Compose. BaseBindingFragment gets the compose_host layout and a
 * new OnboardingStepsBinder, and the compose view then renders OnboardingScreen.
 */
package com.ldf.tele7.ui.feature.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeHostBinding
import onboarding.OnboardingStepsBinder
import screens.OnboardingScreen
import onboarding.OnboardingViewModel

@AndroidEntryPoint
class OnBoardingStepsFragment :
    BaseBindingFragment<ComposeHostBinding>(OnboardingStepsBinder(), R.layout.compose_host) {

    /**
     * This is the onboarding package's OnboardingViewModel, not the onboarding5 one used after
     * signup. It is scoped to this fragment.
     */
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            OnboardingScreen(viewModel)
        }
    }
}
