/*
 * Emits the view model's current Google client, possibly null, on its shared event flow.
 */
package ui.login

class GoogleClientEmitJob(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() = with(viewModel) {
        sharedEventFlow.emit(googleSignInClient)
    }
}
