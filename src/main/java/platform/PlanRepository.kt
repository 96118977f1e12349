package platform

import app.resources.ResourcesProvider
import app.screen.OnboardingButtonUiData
import com.ldf.tele7.R

/** The platform step's bottom button: it validates, and it is the last step, so no next label. */
class PlanRepository(
    private val resourcesProvider: ResourcesProvider,
) {
    fun map(clickAction: () -> Any?, isDisplayingSteps: Boolean): OnboardingButtonUiData =
        OnboardingButtonUiData(
            buttonLabel = resourcesProvider.getString(R.string.stuff_data_change_cp_valid_button),
            secondaryButtonLabel = null,
            clickAction = { clickAction() },
        )
}
