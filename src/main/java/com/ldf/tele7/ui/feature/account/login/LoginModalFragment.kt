package com.ldf.tele7.ui.feature.account.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ui.login.HiltInjectedFragment
import ui.login.LoginModalContent
import ui.login.LoginViewModel
import ui.login.SavedSignInViewModel

class LoginModalFragment :
    HiltInjectedFragment() {

    /**
     * Scoped to this fragment, so the view model is cleared with the fragment, not with its
     * activity.
     */
    private val viewModel: SavedSignInViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            LoginModalContent(this)
        }
    }

    /**
     * Exposes the SavedSignInViewModel as the LoginViewModel the base fragment expects.
     */
    override fun getViewModel(): LoginViewModel {
        return viewModel
    }
}
