package app.appconfig

import com.ldf.tele7.domain.model.appconfig.AppConfig
import app.bookmark2.GetDefaultSelectedPackIdUseCase
import app.bookmark2.UpdateUserSettings

/* Saves the default channel pack id as the selected one. */
class SelectDefaultSelroDorUseCase(private val getDefaultSelectedPackIdUseCase: GetDefaultSelectedPackIdUseCase, private val setSelectedSelroDorIdUseCase: UpdateUserSettings) : suspend (AppConfig, String) -> Unit {
    override suspend fun invoke(config: AppConfig, selroDorId: String) {
        val defaultId = getDefaultSelectedPackIdUseCase.invoke()
        // Each call overwrites the selected pack id with the default id.
        setSelectedSelroDorIdUseCase.invoke(defaultId)
    }

}
