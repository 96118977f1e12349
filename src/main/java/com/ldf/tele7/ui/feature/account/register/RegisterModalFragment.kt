package com.ldf.tele7.ui.feature.account.register

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.d0_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ldf.tele7.ui.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import h.c_2
import app.account.signup.AccountBindingAdapter
import signup.RegisterContent
import app.account.signup.SigningFlowRegisterViewModel

/**
 * Register modal fragment
 */
@AndroidEntryPoint
class RegisterModalFragment :
    BaseBindingFragment(AccountBindingAdapter.BINDING_ADAPTER, 2131493088) {

    private val viewModel: SigningFlowRegisterViewModel by viewModels()

    /**
     * A field initializer registers the launcher before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val activityResultLauncher: c_2 =
        registerForActivityResult(d0_2(3)) {
            // Any result other than OK, including a cancel, shows the Play services error toast.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.googleTwoWayTokens(it)
            } else {
                viewModel.showToast(TOASTERROR, InfoTypes.INFOSIGNIN.playServiceError)
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The Google client is rebuilt with the current activity each time the view is created.
        viewModel.createGoogleClient(requireActivity())
        // Any action emitted closes this modal by navigating up; collection is tied to the view
        // lifecycle.
        collectInViewLifecycle(this, viewModel.actionChannelWrapper) {
            findNavController().navigateUp()
        }
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(2131034146)
        binding.composeView.setContent {
            RegisterContent(this)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
