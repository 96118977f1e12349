/*
 * Turns an app-config API result into a splash UI state and threads one click action into
 * whichever error payload it builds. A success whose config the validator reports as newer becomes
 * an ErrorState carrying a ForceUpdate; any other success becomes DataWrapper(appConfig). An
 * ApiError becomes an ErrorState carrying NoData with its default texts. SplashStateCollector
 * renders either error payload as a blocking dialog.
 */
package splash

import app.appconfig.AppVersionValidator
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase
import resources.ResourcesProvider
import resources.ResourcesProviderImpl

class SplashUiStateMapper(
    private val resourcesProvider: ResourcesProvider,
    private val checkIfUpdateIsRequiredUseCase: AppVersionValidator
) : (ApiResult, () -> Unit) -> UiBase {

    override operator fun invoke(
        state: ApiResult,
        errorClickAction: (() -> Unit)
    ): UiBase {
        return when(state) {
            is AppConfigSuccess -> {
                val appConfig: AppConfig = state.data as AppConfig
                if (checkIfUpdateIsRequiredUseCase.isVersionNewer(appConfig)) {

                    // Any ResourcesProvider other than ResourcesProviderImpl makes this cast throw
                    // ClassCastException.
                    val resourcesProvider = resourcesProvider as ResourcesProviderImpl
                    // The title and subtitle come from the domain ForceUpdate in the config, not
                    // from the splash ForceUpdate built below.
                    val forceUpdate: com.ldf.tele7.domain.model.appconfig.ForceUpdate = appConfig.forceUpdate
                    val errorMessage = resourcesProvider.getString(R.string.app_config_message_that_will_force_to_update_the_app)

                    ErrorState(errorMessage,
                        splash.ForceUpdate(forceUpdate.title, forceUpdate.subtitle,
                            resourcesProvider.getString(R.string.button_push_to_update_the_app), errorClickAction))
                } else {
                    DataWrapper(appConfig)
                }
            }

            is ApiError -> ErrorState(state.reason, NoData(errorClickAction = errorClickAction))
        }
    }
}
