/*
 * Signs the user out of Google Sign-In, using options built from the app's client id, then clears
 * the SSO session.
 */
package app.account

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ldf.tele7.R

suspend fun googleSignOutCoroutine(viewModel: AccountViewModel, fragment: FragmentActivity) {
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(fragment.getString(R.string.google_client_id))
        .requestEmail()
        .build()
    val mGoogleSignInClient = GoogleSignIn.getClient(fragment, gso)
    // signOut returns a Task that is not awaited, so clearSession runs without waiting for it.
    mGoogleSignInClient.signOut()
    viewModel.logoutUseCase.clearSession()
}
