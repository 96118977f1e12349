/*
 * Builds the onboarding button state from string resources. The primary label is always the same,
 * and the action_next secondary label is present only while steps are displayed, null otherwise.
 * The click action is passed through unchanged.
 */
package onboarding4

import app.resources.ResourcesProvider
import app.screen.OnboardingButtonUiData
import com.ldf.tele7.R

class OnboardingButtonUiMapper(
    private val resourcesProvider: ResourcesProvider
) : (Boolean, () -> Unit) -> OnboardingButtonUiData {
    override operator fun invoke(isDisplayingSteps: Boolean, clickAction: () -> Unit): OnboardingButtonUiData {
        return OnboardingButtonUiData(
            buttonLabel = resourcesProvider.getString(R.string.stuff_data_change_cp_valid_button),
            secondaryButtonLabel = if (isDisplayingSteps) {
                resourcesProvider.getString(R.string.action_next)
            } else {
                null
            },
            clickAction = clickAction,
        )
    }
}
