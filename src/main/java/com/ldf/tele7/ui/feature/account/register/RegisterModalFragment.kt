/*
 * Hosts the registration Compose screen and runs Google sign-in for it. The view model builds a
 * Google client and later emits it on its action channel, and the fragment launches that client's
 * sign-in intent. The launcher's result goes back to the view model, or becomes an error toast.
 * Any other emitted action closes the modal by navigating up.
 */
package com.ldf.tele7.ui.feature.account.register

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import app.account.signup.AccountBindingAdapter
import signup.RegisterContent
import app.account.signup.SigningFlowRegisterViewModel

/**
 * Register modal fragment
 */
@AndroidEntryPoint
class RegisterModalFragment :
    Hilt_RegisterModalFragment<FragmentAccountBinding>(AccountBindingAdapter.INSTANCE, R.layout.fragment_account) {

    private val viewModel: SigningFlowRegisterViewModel by viewModels()

    /**
     * Registered in a property initializer, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any non-OK result, including a cancelled sign-in, shows a generic error toast and
            // never reaches the view model.
            if (it.resultCode == Activity.RESULT_OK) {
                // The task built from the result intent is handed over unchanged, and the view
                // model decides the outcome.
                viewModel.handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(it.data))
            } else {
                Toast.makeText(requireContext(), R.string.error_happened, Toast.LENGTH_SHORT).show()
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the client from the host activity before the action channel is collected, so the
        // client is ready to emit.
        viewModel.createGoogleClient(requireActivity())
        // An emitted Google client starts sign-in; any other action closes this modal by
        // navigating up; collection is tied to the view lifecycle.
        collectInViewLifecycle(viewModel.actionChannelWrapper) {
            if (it is GoogleSignInClient) {
                activityResultLauncher.launch(it.signInIntent)
            } else {
                findNavController().navigateUp()
            }
        }
        activity?.setTransparentNavigationBar()
        // Unlike the account newsletters and notifications screens, this modal uses the base
        // background colour for the status bar.
        activity?.setStatusBarColorRes(R.color.base_bg)
        binding.composeView.setContent {
            RegisterContent(viewModel)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
