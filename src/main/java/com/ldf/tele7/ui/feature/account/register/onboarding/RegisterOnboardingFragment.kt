/*
 * Hosts the registration onboarding screen as Compose content inside a bound host layout and
 * routes Google sign-in through it. When the view is created, the view model builds a Google
 * client and emits it on its action channel. The fragment launches that client's sign-in intent
 * and hands the returned intent back to the view model, which receives the outcome. The window
 * bars are then styled, and the Compose content is bound to the same view model.
 */
package com.ldf.tele7.ui.feature.account.register.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.ldf.tele7.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.ldf.tele7.ui.feature.account.register.Hilt_RegisterModalFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ConstraintComposeHostBinding
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import signup.RegisterContent
import ui.onboarding.register.RegisterOnboardingViewModel

@AndroidEntryPoint
class RegisterOnboardingFragment : Hilt_RegisterModalFragment<ConstraintComposeHostBinding>(ConstraintComposeHostBinding::inflate, R.layout.fragment_compose_host) {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes and is not
     * shared with other fragments.
     */
    private val viewModel: RegisterOnboardingViewModel by viewModels()
    /**
     * Registered in a property initializer because the Activity Result API accepts registration
     * only before the fragment reaches STARTED. The result code is not checked, so every returned
     * intent becomes a sign-in task that the view model must judge.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.handleGoogleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(result.data))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the Google client is rebuilt whenever the view is recreated.
        viewModel.createGoogleClient(requireActivity())
        // Each Google client that the view model emits starts its sign-in through the launcher
        // registered above.
        collectInViewLifecycle(viewModel.actionChannelWrapper) { client ->
            (client as? GoogleSignInClient)?.let { activityResultLauncher.launch(it.signInIntent) }
        }
        activity?.setTransparentNavigationBar()
        // The safe call leaves the bars unstyled, without failing, when the fragment is detached.
        activity?.setStatusBarColorRes(R.color.black)
        binding.composeView.setContent {
            // The composable reads and drives the same view model instance that owns the Google
            // client.
            RegisterContent(viewModel)
        }
    }
}
