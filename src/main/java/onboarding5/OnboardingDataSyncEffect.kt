package onboarding5

import app.model.base.PersonalizeState
import com.ldf.tele7.R
import util.date.DateUtils
import kotlinx.coroutines.delay

class OnboardingDataSyncEffect(
    private val viewModel: BaseOnboardingViewModel,
    private val onboardingData: PersonalizeState
) {
    suspend fun run() {
        val onboardingDataResult = viewModel.sendTemporaryOnboardingDataUseCase.saveSelection()
        when {
            // The use case's failure carries no reason: the selection's own sync error is shown.
            onboardingDataResult.isFailure -> {
                viewModel.toaster.showToast(R.string.onboarding_selection_sync_error)
                // On failure, the message is shown and the flow advances at once, with no minimum
                // display time.
                viewModel.proceedToNextPage()
            }

            else -> {
                val now = DateUtils.getCurrentZonedLocaleDateTime().epochMillis
                val elapsed = now - viewModel.lastSyncTime
                // keeps the personalize screen visible for at least 3 seconds
                val remainingDelay = 3000L - elapsed

                // Tops the wait up to 3 seconds from lastSyncTime. Example: a sync that took 1200
                // ms waits 1800 ms more, and one over 3000 ms does not wait.
                if (remainingDelay > 0) delay(remainingDelay)
                viewModel.proceedToNextPage()
            }
        }
    }
}
