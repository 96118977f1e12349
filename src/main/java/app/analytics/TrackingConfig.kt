package app.analytics

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.ObserveSelectedSelroDorId
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.first

/**
 * The tracking values read from the app config: the name of the selected channel pack (the
 * "bouquet" that each Piano event carries), or "" when the config can't be had or no pack matches.
 */
class TrackingConfig internal constructor(
    private val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    private val appConfigUseCase: GetAppConfigWithFallbackUseCase,
) {
    suspend fun selectedBouquetName(): String {
        val appConfig = when (val result = appConfigUseCase()) {
            is ApiError -> return ""
            is AppConfigSuccess -> result.data as AppConfig
        }
        val selectedId = getSelectedSelroDorIdUseCase().first().value
        return appConfig.channelPacks.firstOrNull { it.id == selectedId }?.name ?: ""
    }
}
