package platform

import app.resources.ResourcesProvider
import app.screen.ErrorUiState
import com.ldf.tele7.R
import onboarding.OnBoardingListHandler

/** The platform step's selection bar: no title or icon, only its text. */
class PlanSource(
    private val resourcesProvider: ResourcesProvider,
) {
    fun map(listHandler: OnBoardingListHandler): ErrorUiState =
        ErrorUiState(titleRes = 0, iconRes = 0, message = resourcesProvider.getString(R.string.platform_list_title))
}
