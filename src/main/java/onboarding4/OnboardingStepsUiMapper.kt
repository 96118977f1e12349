package onboarding4

import app.resources.ResourcesProvider
import app.screen.ErrorUiState
import com.ldf.tele7.R
import onboarding.OnBoardingListHandler

open class OnboardingStepsUiMapper(
    private val resourcesProvider: ResourcesProvider,
) : Function1<OnBoardingListHandler, ErrorUiState> {
    /**
     * No title or icon, only the subtitle text. The state (app.screen.ErrorUiState) has no place
     * for the listener, so it is not carried.
     */
    override operator fun invoke(onboardingStepsClickActionListener: OnBoardingListHandler): ErrorUiState = ErrorUiState(
        titleRes = 0,
        iconRes = 0,
        message = resourcesProvider.getString(R.string.onboarding_steps_subtitle),
    )
}
