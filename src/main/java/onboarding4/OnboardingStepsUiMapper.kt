package onboarding4

import app.resources.ResourcesProvider
import app.screen.ErrorUiState
import com.ldf.tele7.R
import onboarding.OnboardingListHandler

open class OnboardingStepsUiMapper(
    private val resourcesProvider: ResourcesProvider,
) : Function1<OnboardingListHandler, ErrorUiState> {
    /**
     * The title is null, so only the subtitle text is set. The listener is passed into the state
     * unchanged.
     */
    override operator fun invoke(onboardingStepsClickActionListener: OnboardingListHandler): ErrorUiState = ErrorUiState(3,
        title = null,
        subTitle = resourcesProvider.getString(R.string.onboarding_steps_subtitle),
        listHandler = onboardingStepsClickActionListener
    )
}
