/*
 * Shows the pre-onboarding content as a Compose sheet inside the compose_sheet layout, with the
 * binding set up through PreOnboardingBinder and BaseBindingFragment. Unlike the onboarding
 * fragments here, its MainViewModel comes from the activity scope.
 */
package com.ldf.tele7.ui.feature.onboarding.preonboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import com.ldf.tele7.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeSheetBinding
import app.article.PreOnboardingBinder
import preonboarding.PreOnboardingSheet

@AndroidEntryPoint
class PreOnboardingFragment :
    BaseBindingFragment<ComposeSheetBinding>(PreOnboardingBinder, R.layout.compose_sheet) {

    // ViewModel partagé avec l'activité hôte
    private val viewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet receives the activity's view model, so any state it changes is still there
        // after this fragment's view is gone.
        binding.composeView.setContent {
            PreOnboardingSheet(viewModel)
        }
    }
}
