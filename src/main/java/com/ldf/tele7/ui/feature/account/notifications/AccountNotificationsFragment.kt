/*
 * Shows the account notification settings Compose content and asks the view model to recheck
 * permissions on every resume, so changes made while the fragment was paused are picked up.
 */
package com.ldf.tele7.ui.feature.account.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.binding.FragmentAccountNotificationsBinding
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import kotlinx.coroutines.launch
import app.notifications.AccountNotificationsBinder
import app.notifications.NotificationSettingsViewModel
import notifications.NotificationsContent

/**
 * Account notifications screen
 */
@AndroidEntryPoint
class AccountNotificationsFragment : Hilt_AccountNotificationsFragment<FragmentAccountNotificationsBinding>(AccountNotificationsBinder, R.layout.fragment_account_notifications) {

    /**
     * Public so other code can read the same view model instance this fragment uses.
     */
    val viewModel: NotificationSettingsViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Reads the lazy delegate once and keeps a local reference for the coroutine below.
        val viewModel = viewModel
        // The check runs in the view model's scope, so it is not cancelled when the fragment
        // pauses, only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.checkPermissions()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Window styling is skipped when no activity is attached.
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.specific_bg_blur)
        binding.composeView.setContent {
            NotificationsContent()
        }
    }
}
