/*
 * Fetches the app config and maps it, together with the selected pack id, into UI models published
 * on the view model's channel. A failed config call instead publishes an ErrorState and returns
 * before any mapping.
 */
package ui.onboarding.selrodor

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState

internal suspend fun SelroDorViewModel.loadSelroDor() {
    val appConfig = when (val result = getAppConfigUseCase.getAppConfig()) {
        is ApiError -> {
            _channel.value = ErrorState("", null)
            return
        }
        is AppConfigSuccess -> result.data as AppConfig
    }

    val selectedPack = getSelectedPackIdUseCase().orEmpty()

    val uiModels = onboardingSelroDorUiMapper.map(appConfig, selectedPack)

    _channel.value = DataWrapper(uiModels)
}
