/*
 * Publishes a fresh personalize state, then either starts the selection sync or waits a fixed
 * three seconds before advancing the onboarding.
 */
package onboarding5

import app.onboarding4.Personalize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.date.DateUtils

class OnboardingLoadingEffect(private val viewModel: BaseOnboardingViewModel) {
    suspend fun run() {
        val newPersonalizeState = viewModel.onboardingPersonalizeUiMapper()
        viewModel.personalizeState.value = Personalize(newPersonalizeState)
        if (viewModel.shouldSendTemporaryOnboardingDataUseCase()) {
            // Must be set before the sync starts: OnboardingDataSyncEffect subtracts it from the
            // current time to keep the screen up at least three seconds.
            viewModel.lastSyncTime = DateUtils.getCurrentZonedLocaleDateTime().epochMillis
            // The sync runs in a new scope on the view model's dispatcher, so run returns without
            // waiting for it.
            CoroutineScope(viewModel.coroutineContext).launch {
                OnboardingDataSyncEffect(viewModel, newPersonalizeState).run()
            }
        } else {
            delay(3000L)
            viewModel.proceedToNextPage()
        }
    }
}
