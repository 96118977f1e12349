/*
 * Hosts the onboarding steps screen. The base class inflates fragment_steps through
 * StepsBindingAdapter, and OnboardingScreen then fills the Compose view, driven by a
 * fragment-scoped SigningFlowViewModel.
 */
package com.ldf.tele7.ui.feature.account.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.ui.SigningFlowViewModel
import app.onboarding.ui.StepsBindingAdapter
import app.ui.binding.ConstraintComposeBinding
import screens.OnboardingScreen

@AndroidEntryPoint
class StepsFragment : BaseBindingFragment<ConstraintComposeBinding>(StepsBindingAdapter, R.layout.fragment_steps) {

    /**
     * The lazy delegate creates the view model on first access, inside composition, and keeps it
     * across configuration changes.
     */
    private val viewModel: SigningFlowViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            OnboardingScreen(viewModel)
        }
    }
}
