/*
 * Shows the platform settings screen. The toolbar gets a string-resource title, and its account
 * icon is made visible and pops the back stack when tapped. A Compose PlatformList fills the body.
 * It gets the view model's app URL and three of its methods as callbacks, so every navigation
 * choice in the list is handled by PlatformViewModel.
 */
package com.ldf.tele7.ui.feature.platform

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlatformBinding
import platform.PlatformViewModel

@AndroidEntryPoint
class PlatformFragment : BaseFragment<PlatformBinding>(R.layout.platform_fragment, PlatformBinding::bind) {

    private val viewModel: PlatformViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding() is used here instead of a null-checked access, so this setup expects the view
        // binding to exist once onViewCreated runs.
        binding().also { platformBinding ->
            platformBinding.toolbar.let {
                it.title.text = resourceProvider().string(R.string.app_settings_platform)
                it.account.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        findNavController().popBackStack()
                    }
                }
            }
            // The view model's functions are passed as method references, and the list calls them
            // directly with no fragment code between.
            platformBinding.composeView.setContent {
                PlatformList(
                    tvMobileAppUrl = viewModel.tvMobileAppUrl,
                    onNavigateTo = viewModel::navigateTo,
                    goToAppStore = viewModel::goToAppStore,
                    goToAppbox = viewModel::goToAppbox,
                )
            }
        }
    }
}
