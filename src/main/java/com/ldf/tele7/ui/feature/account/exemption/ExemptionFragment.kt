/*
 * Shows the exemption screen in Compose. The fragment gets an ExemptionViewModel scoped to itself,
 * sets the window's navigation and status bars, and passes that view model to ExemptionContent as
 * the Compose view's content.
 */
package com.ldf.tele7.ui.feature.account.exemption

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeScreenBinding
import app.exemption.ExemptionViewModel
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

@AndroidEntryPoint
class ExemptionFragment : BaseBindingFragment<ComposeScreenBinding>(
    ComposeScreenBinding::bind,
    R.layout.compose_screen
) {

    /**
     * viewModels() ties this instance to the fragment, so it survives configuration changes and
     * the composable gets the same state each time.
     */
    private val viewModel: ExemptionViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.backgroundDark)
        binding.composeView.setContent {
            ExemptionContent(viewModel)
        }
    }
}
