/*
 * Holds the dependencies the onboarding bottom sheet uses, exposing the navigator and the
 * legacy-preference use cases as public properties for the fragment to call directly.
 */
package app.onboarding3

import androidx.lifecycle.ViewModel
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import app.account.flow.HasLegacySelectionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import navigation.Navigator

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val navigator: Navigator,
    val clearLegacyOnboardingPreferencesUseCase: ClearLegacyOnboardingPreferencesUseCase,
    val shouldMigrateLegacyOnboardingPreferencesUseCase: HasLegacySelectionsUseCase
) : ViewModel()
