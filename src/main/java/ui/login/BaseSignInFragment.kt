/*
 * Shared base for sign-in screens: it binds the account layout, renders SignInScreen in its
 * Compose view and wires Google sign-in through the subclass's LoginViewModel. On view creation it
 * builds a Google client that requests an ID token for the server_client_id resource and the
 * email, and stores the client on the view model. It then collects the view model's event stream
 * and launches each non-null client's sign-in intent, sending the activity result back to
 * googleSignLogin. Each resume sends a "Se connecter" page-name analytics event.
 */
package ui.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts
import events2.AnalyticsKeys
import events2.AnalyticsParam
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentAccountBinding
import com.ldf.tele7.ui.BaseBindingFragment
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar

abstract class BaseSignInFragment : BaseBindingFragment<FragmentAccountBinding>(
    FragmentAccountBinding::bind,
    R.layout.fragment_account,
) {

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.googleSignLogin(result)
    }

    abstract val viewModel: LoginViewModel

    override fun onResume() {
        super.onResume()
        viewModel.pianoTracking.sendEventAsync(
            AnalyticsParam(
                AnalyticsKeys.ANALYTICS_PROPERTY_NAME,
                "Se connecter"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        val themeSecondary = R.color.themeSecondaryColor
        activity?.setStatusBarColorRes(themeSecondary)
        val viewModel = viewModel
        val activity: FragmentActivity? = requireActivity()
        viewModel.googleSignInClient = if (activity != null) {
            val googleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(viewModel.resourcesProvider.getString(R.string.server_client_id))
                    .requestEmail()
                    .build()
            GoogleSignIn.getClient(activity, googleSignInOptions)
        } else {
            null
        }
        // Starts the Google sign-in screen for each client the view model emits
        collectInViewLifecycle(viewModel.sharedEventReader) { client ->
            client?.let { loginLauncher.launch(it.signInIntent) }
        }
        binding.composeView.setContent { SignInScreen(viewModel = viewModel) }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
