/*
 * Hosts the shared sign-in Compose screen and backs it with a saved sign-in view model, which is
 * also what the base class receives as its login view model.
 */
package com.ldf.tele7.ui.feature.account.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ui.login.HiltInjectedFragment
import ui.login.LoginViewModel
import ui.login.SavedSignInViewModel
import ui.login.SignInScreen

class LoginModalFragment :
    HiltInjectedFragment() {

    private val signInViewModel: SavedSignInViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            SignInScreen(signInViewModel)
        }
    }

    /**
     * Returns the same instance passed to SignInScreen, so the screen and the base class work on
     * one view model.
     */
    override val viewModel: LoginViewModel
        get() = signInViewModel
}
