package com.ldf.tele7.ui.feature.account.register.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.d0_2
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintComposeHostBinding
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import ui.onboarding.register.RegisterOnboardingViewModel

@AndroidEntryPoint
class RegisterOnboardingFragment : BaseBindingFragment<ConstraintComposeHostBinding>(ConstraintComposeHostBinding::inflate, R.layout.fragment_compose_host) {

    private val viewModel: RegisterOnboardingViewModel by viewModels()
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as Android requires. Every result goes back to the view model.
     */
    private val activityResultLauncher = registerForActivityResult(d0_2(3)) { result -> viewModel.handleActivityResult(result) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so it repeats whenever the view is recreated.
        viewModel.showMessage(requireActivity())
        // Each intent that batchTracking emits is launched through the launcher registered above.
        collectInViewLifecycle(viewModel.batchTracking) { intent -> activityResultLauncher.launch(intent) }
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.black)
        binding.composeView.setContent {
            RegisterOnboardingContent(viewModel = viewModel)
        }
    }
}
