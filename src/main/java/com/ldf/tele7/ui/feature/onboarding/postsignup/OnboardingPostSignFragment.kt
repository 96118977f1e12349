/*
 * Shows the post-signup onboarding screen in Compose. The fragment gives BaseBindingFragment the
 * OnboardingPostSignBinder and the compose_frame layout, then fills the compose view with
 * OnboardingPostSignScreenRoot, which is driven by a fragment-scoped OnboardingViewModel.
 */
package com.ldf.tele7.ui.feature.onboarding.postsignup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeFrameBinding
import onboarding5.OnboardingViewModel
import onboarding5.OnboardingPostSignBinder
import postsign.OnboardingPostSignScreenRoot

@AndroidEntryPoint
class OnboardingPostSignFragment :
    BaseBindingFragment<ComposeFrameBinding>(OnboardingPostSignBinder, R.layout.compose_frame) {

    /**
     * viewModels() ties this instance to the fragment, so it is not shared with other screens and
     * survives configuration changes.
     */
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on each onViewCreated, so a recreated view gets fresh content bound to the
        // same view model.
        binding.composeView.setContent {
            OnboardingPostSignScreenRoot(viewModel)
        }
    }
}
