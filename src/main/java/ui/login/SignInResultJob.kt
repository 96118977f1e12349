/*
 * Migrates legacy onboarding selections, if there are any, before navigating by the signing flow.
 * Without legacy selections it navigates at once. A failed migration logs its reason through the
 * toaster and clears with true; a successful one clears with false; both then navigate.
 */
package ui.login

import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess

class SignInResultJob(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(): Unit = with(viewModel) {
        val shouldMigrate = shouldMigrateLegacyOnboardingPreferencesUseCase.hasLegacySelections()
        if (shouldMigrate.not()) {
            navigateBySigningFlow()
            return
        }

        when (val migrationResult = migrateLegacyOnboardingPreferencesUseCase.migrateLegacySelections()) {
            is ApiError -> {
                AppUtils.logWarning(toaster, migrationResult.reason)
                clearLegacyOnboardingPreferencesUseCase.clear(true)
                navigateBySigningFlow()
            }

            is AppConfigSuccess -> {
                clearLegacyOnboardingPreferencesUseCase.clear(false)
                navigateBySigningFlow()
            }
        }
    }
}
