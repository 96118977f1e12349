/*
 * After sign-in, clears legacy onboarding preferences only when legacy selections exist, then
 * always opens the register screen.
 */
package app.account.signup

class PostSignInCoroutine (
    private val viewModel: BaseSignInViewModel,
){
    suspend fun run() {
        if (viewModel.shouldMigrateLegacyOnboardingPreferencesUseCase.hasLegacySelections()) {
            viewModel.clearLegacyOnboardingPreferencesUseCase.clear(true)
        }
        viewModel.openRegisterScreen()
    }
}
