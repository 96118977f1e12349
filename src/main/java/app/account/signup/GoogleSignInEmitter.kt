/*
 * Pushes the view model's Google sign-in client onto its action channel.
 */
package app.account.signup

class GoogleSignInEmitter(
    private val viewModel: BaseSignInViewModel,
) {
    suspend fun run() {
        viewModel.actionChannel.emit(viewModel.googleSignInClient)
    }
}
