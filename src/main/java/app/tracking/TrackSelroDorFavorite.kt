package app.tracking

import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import events2.AnalyticsKeys
import events2.AnalyticsParam

/**
 * Use case to track the channel pack (selrodor) picked, with Piano: the pack's name as the label.
 */
class TrackSelroDorFavorite(
    private val pianoTracking: PianoTrackingManager,
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase
) {
    /** Nothing is sent when the config fails or no pack has this id. */
    suspend fun trackSelroDor(selroDorId: String) {
        val appConfig = when (val result = getAppConfigUseCase.getAppConfig()) {
            is ApiError -> return
            is AppConfigSuccess -> result.data as AppConfig
        }
        appConfig.channelPacks.find { it.id == selroDorId }?.let { pack ->
            pianoTracking.sendEvent(AnalyticsParam(AnalyticsKeys.ACTION_LABEL, pack.name))
        }
    }
}
