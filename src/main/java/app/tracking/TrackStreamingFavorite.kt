package app.tracking

import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import events2.AnalyticsKeys
import events2.AnalyticsParam

/**
 * Use case to track a streaming platform picked, with Piano: the platform's name as the label.
 */
class TrackStreamingFavorite(
    private val pianoTracking: PianoTrackingManager,
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase
) {
    /** Nothing is sent when the config fails or no streaming platform has this id. */
    suspend fun trackStreaming(streamingId: String) {
        val appConfig = when (val result = getAppConfigUseCase.getAppConfig()) {
            is ApiError -> return
            is AppConfigSuccess -> result.data as AppConfig
        }
        appConfig.streaming.find { it.id == streamingId }?.let { streaming ->
            pianoTracking.sendEvent(AnalyticsParam(AnalyticsKeys.ACTION_LABEL, streaming.name))
        }
    }
}
