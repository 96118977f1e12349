/*
 * Shows the user-info steps in Compose, backed by a fragment-scoped ProfileViewModel. The content
 * receives a close callback that leaves this destination through navigation.
 */
package com.ldf.tele7.ui.feature.account.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintComposeHostBinding
import app.profile2.ProfileViewModel

@AndroidEntryPoint
class UserInfoStepsFragment : BaseBindingFragment<ConstraintComposeHostBinding>(ConstraintComposeHostBinding::inflate, R.layout.fragment_compose_host) {

    private val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            // The callback finds the NavController from the view passed to onViewCreated and
            // navigates up, back to the previous destination in that graph.
            UserInfoStepsContent(viewModel) { view.findNavController().navigateUp() }
        }
    }

}
